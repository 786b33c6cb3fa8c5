package com.zendetra.authy.models.otp.timesync;

import com.zendetra.authy.api.ApiBuilder;

import java.io.IOException;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the time from the app's server: the HTTP Date header of a HEAD request to /json/time on
 * the API base URL ({@link ApiBuilder#getBaseUrl()}). The header has whole seconds only.
 */
public class NetworkTimeProvider {

    private final OkHttpClient httpClient;

    public NetworkTimeProvider(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * @return the server's time in epoch milliseconds
     * @throws IOException when the server can't be reached or sends no Date header
     */
    public long getNetworkTime() throws IOException {
        Request request = new Request.Builder()
                .url(ApiBuilder.getBaseUrl() + "/json/time")
                .head()
                .build();
        try (Response response = httpClient.newCall(request).execute()) {
            Date date = response.headers().getDate("Date");
            if (date == null) {
                throw new IOException("No Date header from " + request.url());
            }
            return date.getTime();
        }
    }
}
