package com.taptap.sdk.cloudsave;

/** Stand-in for the TapTap SDK, which cannot be had here: a stored save and its data. */
public class ArchiveData {
    private final String uuid;
    private final String fileId;
    private final ArchiveMetadata meta;
    private final long modifiedTime;
    final byte[] data;

    ArchiveData(String uuid, String fileId, ArchiveMetadata meta, long modifiedTime, byte[] data) {
        this.uuid = uuid;
        this.fileId = fileId;
        this.meta = meta;
        this.modifiedTime = modifiedTime;
        this.data = data;
    }

    public String getUuid() {
        return uuid;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return meta.name;
    }

    public String getSummary() {
        return meta.summary;
    }

    public String getExtra() {
        return meta.extra;
    }

    public int getPlaytime() {
        return meta.playtime;
    }

    public long getSaveSize() {
        return data.length;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }
}
