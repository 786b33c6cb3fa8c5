// Stand-in for the maker's phone verification library (not served by any registry): it verifies
// the phone through the app's server.
package com.twilio.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.BuildConfig;
import com.twilio.verification.external.VerificationStatus;
import com.twilio.verification.external.Via;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Sends the verification code and checks it. The calls return at once; each status change is
 * broadcast as a {@link VerificationStatus}.
 */
public class TwilioVerification {
    /*
     * The server's verification endpoints (forms are application/x-www-form-urlencoded, answers JSON),
     * on the JVM system property api.url when set, else BuildConfig.API_URL:
     *   POST /json/verification/start  fields jwt (the token of /json/authentication_token/generate),
     *        via (sms or call): sends a code to the token's phone -> {"status": "pending"}
     *   POST /json/verification/check  fields jwt, code: checks the code sent for that token
     *        -> {"status": "approved", "verification_token": "..."}; the app completes the
     *        registration with that token as verify_token
     *   Errors: a non-2xx status with {"message": "..."}.
     */
    static final String START_PATH = "/json/verification/start";
    static final String CHECK_PATH = "/json/verification/check";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "verification");
        thread.setDaemon(true);
        return thread;
    });
    private volatile String jwt;

    public TwilioVerification(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Reports STARTED, then AWAITING_VERIFICATION once the code is sent (or ERROR).
     */
    public void startVerification(String jwt, Via via) {
        this.jwt = jwt;
        report(new VerificationStatus(VerificationStatus.State.STARTED, null, null));
        executor.execute(() -> {
            try {
                post(START_PATH, new FormBody.Builder()
                        .add("jwt", jwt)
                        .add("via", via.name().toLowerCase(Locale.US))
                        .build());
                report(new VerificationStatus(VerificationStatus.State.AWAITING_VERIFICATION, null, null));
            } catch (Exception e) {
                report(new VerificationStatus(VerificationStatus.State.ERROR, null, e));
            }
        });
    }

    /**
     * Reports SUCCESS with the verification token, or ERROR.
     */
    public void checkVerificationPin(String pin) {
        final String jwt = this.jwt;
        executor.execute(() -> {
            try {
                if (jwt == null) {
                    throw new IllegalStateException("No verification was started");
                }
                JSONObject answer = post(CHECK_PATH, new FormBody.Builder().add("jwt", jwt).add("code", pin).build());
                report(new VerificationStatus(VerificationStatus.State.SUCCESS,
                        answer.getString("verification_token"), null));
            } catch (Exception e) {
                report(new VerificationStatus(VerificationStatus.State.ERROR, null, e));
            }
        });
    }

    private JSONObject post(String path, FormBody form) throws Exception {
        HttpUrl url = HttpUrl.parse(System.getProperty("api.url", BuildConfig.API_URL)).resolve(path);
        Request request = new Request.Builder().url(url).post(form).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            String text = body != null ? body.string() : "";
            JSONObject json = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
            if (!response.isSuccessful()) {
                throw new Exception(json.optString("message", "HTTP " + response.code()));
            }
            return json;
        }
    }

    private void report(VerificationStatus status) {
        Intent intent = new Intent(VerificationStatus.ACTION)
                .setPackage(context.getPackageName())
                .putExtra(VerificationStatus.EXTRA_STATUS, status);
        mainHandler.post(() -> context.sendBroadcast(intent));
    }
}
