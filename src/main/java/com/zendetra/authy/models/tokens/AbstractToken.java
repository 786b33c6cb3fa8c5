package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.movingFactor.MovingFactor;

import java.util.Date;

import javax.inject.Inject;

/**
 * State shared by both kinds of token. Injected members are transient, so the token storage
 * writes only the account's own fields.
 */
public abstract class AbstractToken implements Token {

    /**
     * The time that codes are computed at.
     */
    public interface Clock {
        long currentTimeMillis();

        /** The 10-second units the server counts in (see {@link MovingFactor}). */
        long currentTimeInServerUnits();
    }

    /**
     * The device's time with the correction from the last time sync.
     */
    public static class DefaultClock implements Clock {
        @Override
        public long currentTimeMillis() {
            return MovingFactor.Corrector.getCurrentTime();
        }

        @Override
        public long currentTimeInServerUnits() {
            return MovingFactor.Corrector.getCurrentTimeInServerUnits();
        }
    }

    @Inject protected transient Clock clock;

    protected String name;
    protected boolean hidden;
    protected boolean isNew;
    /** Epoch milliseconds; null when the token is not marked for deletion. */
    protected Long deletionDate;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    @Override
    public boolean isMarkedForDeletion() {
        return deletionDate != null;
    }

    @Override
    public Date getDeletionDate() {
        return deletionDate == null ? null : new Date(deletionDate);
    }

    /**
     * Marks the token to go at the given date, or unmarks it with null.
     */
    public void setDeletionDate(Date deletionDate) {
        this.deletionDate = deletionDate == null ? null : deletionDate.getTime();
    }
}
