/*
 * Downloads one URL to a local file path in the background. execute sends every instance through
 * one shared static executor instead of the default one. run turns a false result from
 * downloadFile into a FileDownloadException, so the callback sees the failure.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;
import android.net.http.AndroidHttpClient;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.SerialExecutor;
import com.zendetra.authy.api.callbacks.FileDownloadCallback;
import com.zendetra.authy.models.exceptions.FileDownloadException;
import com.zendetra.authy.util.DeviceHelper;
import com.zendetra.authy.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

public class FileDownloaderTask extends BackgroundTask<Void> {
    public static final Executor FILE_DOWNLOADER_EXECUTOR = new SerialExecutor();

    private final String url;
    private final String dest;
    private final Context context;

    public FileDownloaderTask(String url, String dest, FileDownloadCallback callback, Context context) {
        super(callback);

        this.url = url;
        this.dest = dest;
        this.context = context;
    }

    @Override
    public void execute() {
        executeOnExecutor(FILE_DOWNLOADER_EXECUTOR);
    }

    @Override
    public Void run() throws Exception {
        if (!downloadFile(url, dest))
            throw new FileDownloadException("Error when downloading url: " + url + " and dest: " + dest);
        return null;
    }

    /**
     * Returns true only for a 200 response whose body was fully written to dest. Any other status,
     * a missing entity or an IOException gives false. For example, a 404 returns false before the
     * body is read.
     */
    private boolean downloadFile(String url, String dest) {
        final AndroidHttpClient client = AndroidHttpClient.newInstance(DeviceHelper.getUserAgent(context), context);
        final HttpGet getRequest = new HttpGet(url);

        try {
            HttpResponse response = client.execute(getRequest);
            final int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode != HttpStatus.SC_OK) {
                return false;
            }

            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                boolean result;
                try {
                    // The stream is closed before result is set, so a failed write or close skips
                    // the log and falls through to the IOException handler.
                    try (FileOutputStream out = new FileOutputStream(dest)) {
                        entity.writeTo(out);
                    }
                    result = true;
                    Logger.log("Wrote " + url + " to " + dest);
                } finally {
                    // Runs even when writing fails, so the response body is released before the
                    // client is closed.
                    entity.consumeContent();
                }
                return result;
            }
            return false;
        } catch (IOException e) {
            // Aborting releases the connection of a request that failed part way.
            getRequest.abort();
            e.printStackTrace();
            return false;
        } finally {
            // Closes the client made for this call on every path, including the early returns.
            client.close();
        }
    }
}
