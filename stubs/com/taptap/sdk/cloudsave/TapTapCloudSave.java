package com.taptap.sdk.cloudsave;

import com.taptap.sdk.cloudsave.internal.TapCloudSaveRequestCallback;
import com.taptap.sdk.login.TapTapAccount;
import com.taptap.sdk.login.TapTapLogin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the TapTap cloud-save server, which cannot be had here: keeps each signed-in
 * player's saves in memory, by uuid.
 */
public final class TapTapCloudSave {
    private static final int NOT_LOGGED_IN = 300001;
    private static final int NO_SUCH_ARCHIVE = 400002;
    /** The players' saves, by openId, then by uuid. */
    private static final Map<String, Map<String, ArchiveData>> saves = new HashMap<>();

    private TapTapCloudSave() {
    }

    public static synchronized void getArchiveList(TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> mine = mine(callback);
        if (mine != null) callback.onArchiveListResult(new ArrayList<>(mine.values()));
    }

    /**
     * Each request here answers its callback before returning and never reads coverPath, unlike
     * the SDK, which sends the request to TapTap's server.
     */
    public static synchronized void createArchive(ArchiveMetadata meta, String path, String coverPath,
                                                  TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> mine = mine(callback);
        if (mine == null) return;
        callback.onArchiveCreated(store(mine, UUID.randomUUID().toString(), meta, path));
    }

    public static synchronized void updateArchive(String uuid, ArchiveMetadata meta, String path, String coverPath,
                                                  TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> mine = mine(callback);
        if (mine == null) return;
        if (!mine.containsKey(uuid)) {
            callback.onRequestError(NO_SUCH_ARCHIVE, "archive not found: " + uuid);
            return;
        }
        callback.onArchiveUpdated(store(mine, uuid, meta, path));
    }

    public static synchronized void getArchiveData(String uuid, String fileId, TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> mine = mine(callback);
        if (mine == null) return;
        ArchiveData archive = mine.get(uuid);
        if (archive == null || !archive.getFileId().equals(fileId)) {
            callback.onRequestError(NO_SUCH_ARCHIVE, "archive not found: " + uuid);
            return;
        }
        callback.onArchiveDataResult(archive.data);
    }

    public static synchronized void deleteArchive(String uuid, TapCloudSaveRequestCallback callback) {
        Map<String, ArchiveData> mine = mine(callback);
        if (mine == null) return;
        ArchiveData archive = mine.remove(uuid);
        if (archive == null) {
            callback.onRequestError(NO_SUCH_ARCHIVE, "archive not found: " + uuid);
            return;
        }
        callback.onArchiveDeleted(archive);
    }

    /** The signed-in player's saves, or null after answering the callback that nobody is signed in. */
    private static Map<String, ArchiveData> mine(TapCloudSaveRequestCallback callback) {
        TapTapAccount account = TapTapLogin.getCurrentTapAccount();
        if (account == null) {
            callback.onRequestError(NOT_LOGGED_IN, "not logged in");
            return null;
        }
        return saves.computeIfAbsent(account.getOpenId(), openId -> new LinkedHashMap<>());
    }

    /** Reads the file at path and stores it under uuid, with a new fileId. */
    private static ArchiveData store(Map<String, ArchiveData> mine, String uuid, ArchiveMetadata meta, String path) {
        try {
            byte[] data = Files.readAllBytes(Paths.get(path));
            ArchiveData archive = new ArchiveData(uuid, UUID.randomUUID().toString(), meta, System.currentTimeMillis(), data);
            mine.put(uuid, archive);
            return archive;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
