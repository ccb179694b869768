package com.taptap.sdk.cloudsave.internal;

import com.taptap.sdk.cloudsave.ArchiveData;

import java.util.List;

/** Stand-in for the TapTap SDK, which cannot be had here: the answers of the cloud-save requests, one event each. */
public interface TapCloudSaveRequestCallback {
    void onArchiveListResult(List<ArchiveData> list);

    void onArchiveCreated(ArchiveData archive);

    void onArchiveUpdated(ArchiveData archive);

    void onArchiveDeleted(ArchiveData archive);

    void onArchiveDataResult(byte[] data);

    void onArchiveCoverResult(byte[] data);

    void onRequestError(int code, String message);
}
