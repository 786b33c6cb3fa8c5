package com.zendetra.authy.api.callbacks;

/**
 * Result of a FileDownloaderTask: onSuccess once the file is written, onFail otherwise.
 */
public abstract class FileDownloadCallback extends DefaultCallback<Void> {
}
