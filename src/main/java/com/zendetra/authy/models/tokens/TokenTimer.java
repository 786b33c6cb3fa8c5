package com.zendetra.authy.models.tokens;

import android.os.Handler;
import android.os.Looper;

import com.zendetra.authy.Constants;

/**
 * Counts down the time the shown code has left, on the main thread. Periods are aligned to the
 * corrected clock: 20 s for app tokens, 30 s for authenticator tokens (and when no token is set).
 * The listener gets a tick every {@link #TICK_MILLIS} and an elapsed call when a new period starts,
 * or, for app tokens, when their code changes with the server unit (10 s) in the middle of one.
 */
public class TokenTimer {

    public interface OnTimerListener {
        void onTimerTick(TokenTimer tokenTimer);

        void onTokenTimerElapsed(TokenTimer tokenTimer);
    }

    private static final long TICK_MILLIS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AbstractToken.Clock clock = new AbstractToken.DefaultClock();
    private OnTimerListener listener;
    private Token token;
    private long period;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long currentPeriod = currentPeriod();
            if (listener != null) {
                if (currentPeriod != period) {
                    listener.onTokenTimerElapsed(TokenTimer.this);
                }
                listener.onTimerTick(TokenTimer.this);
            }
            period = currentPeriod;
            handler.postDelayed(this, TICK_MILLIS);
        }
    };

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public void start(Token token) {
        this.token = token;
        restart();
    }

    public void restart() {
        stop();
        period = currentPeriod();
        tick.run();
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public Token getToken() {
        return token;
    }

    /** App codes follow the server units, which split the timer's period; other codes follow the period. */
    private long currentPeriod() {
        return token != null && token.getType() == TokenType.authy
                ? clock.currentTimeInServerUnits() : clock.currentTimeMillis() / (getTimerLength() * 1000L);
    }

    /** In seconds. */
    public int getTimerLength() {
        return token != null && token.getType() == TokenType.authy ? Constants.TIMER_AUTHY : Constants.TIMER_AUTHENTICATOR;
    }

    public int getRemainingMillis() {
        long length = getTimerLength() * 1000L;
        return (int) (length - clock.currentTimeMillis() % length);
    }

    public int getRemainingSeconds() {
        return getRemainingMillis() / 1000;
    }
}
