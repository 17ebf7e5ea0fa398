/*
 * Reports a version update through its check notice, download status and upgrade progress, each
 * naming the version it concerns.
 */
package com.ixvevan.client.callback;

import com.ixvevan.client.constant.HmError;
import com.ixvevan.client.constant.UpdateMode;
import com.ixvevan.client.constant.UpdateStatus;

/**
 * Version check, download and upgrade progress.
 */
public interface UpdateCallback {
    void onCheckVersionNotice(String version, UpdateMode mode, String explain, int size, HmError error);

    /**
     * Download status is a plain int, unlike the UpdateStatus that upgrades report.
     */
    void onDownloadVersionStatus(String version, int status, HmError error);

    void onUpdateVersionStatus(String version, UpdateStatus status, int progress, HmError error);
}
