package com.zendetra.authy.models.events;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's one Otto bus. Events may be posted from any thread; subscribers always receive them
 * on the main thread, since they update views.
 */
public final class EventBus {

    private static final Bus BUS = new MainThreadBus();

    private EventBus() {
    }

    public static Bus get() {
        return BUS;
    }

    private static class MainThreadBus extends Bus {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        MainThreadBus() {
            super(ThreadEnforcer.ANY);
        }

        @Override
        public void post(final Object event) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                super.post(event);
            } else {
                mainHandler.post(() -> MainThreadBus.super.post(event));
            }
        }
    }
}
