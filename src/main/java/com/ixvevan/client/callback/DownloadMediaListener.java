package com.ixvevan.client.callback;

/**
 * <p>
 * 文件下载回调
 * </p>
 */
public interface DownloadMediaListener {
    /**
     * 下载进度回调
     *
     * @param totalSize   文件大小
     * @param currentSize 已下载文件大小
     * @param percent     下载百分比
     */
    void onVideoDownloadProgress(long totalSize, int currentSize, int percent);
}
