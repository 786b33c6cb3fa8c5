package com.zendetra.authy.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * A service that runs one job per intent off the main thread and posts the job's success event
 * on the bus. The intent's execution mode says how often a failing job is tried again.
 */
public abstract class AsyncTaskService<T> extends IntentService {
    public static final String EXTRA_EXECUTION_MODE = "execution_mode";
    private static final int MAX_ATTEMPTS = 3;
    private static final long FIRST_BACKOFF_MILLIS = 1000;

    /**
     * RETRY tries again at once; EXPONENTIAL_BACKOFF waits before each try, twice as long each
     * time. Without a mode a job runs once.
     */
    public enum Mode {
        RETRY, EXPONENTIAL_BACKOFF
    }

    @Inject Bus bus;

    public AsyncTaskService(String name) {
        super(name);
    }

    /**
     * Injects the service's members; onCreate calls it before anything else runs.
     */
    abstract void inject();

    public abstract T run(Intent intent) throws Exception;

    /**
     * What to post after a successful run; null posts nothing.
     */
    public Object getOnSuccessEvent(T dataReturnedByRunMethod) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inject();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Mode mode = intent == null ? null : (Mode) intent.getSerializableExtra(EXTRA_EXECUTION_MODE);
        int attempts = mode == null ? 1 : MAX_ATTEMPTS;
        long backoff = FIRST_BACKOFF_MILLIS;
        for (int attempt = 1; attempt <= attempts; attempt++) {
            try {
                Object event = getOnSuccessEvent(run(intent));
                if (event != null) {
                    bus.post(event);
                }
                return;
            } catch (Exception e) {
                Log.logException(e);
            }
            if (mode == Mode.EXPONENTIAL_BACKOFF && attempt < attempts) {
                SystemClock.sleep(backoff);
                backoff *= 2;
            }
        }
    }

    public static Intent getIntent(Context context, Class<? extends AsyncTaskService> serviceClass, Mode mode) {
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(EXTRA_EXECUTION_MODE, mode);
        return intent;
    }
}
