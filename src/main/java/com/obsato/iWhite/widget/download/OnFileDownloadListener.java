package com.obsato.iWhite.widget.download;

/**
 * Result of a DownloadFileTask; called on the download thread.
 */
public interface OnFileDownloadListener {
    void onFileDownloaded();

    void onFileDownloadError(String errorMessage);
}
