/*
 * Maps one DBFlow table row to a plain object whose annotated fields DBFlow fills from the
 * columns; BaseModel supplies the row operations such as saving and deleting.
 */
package com.zendetra.authy.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * An account (app) that this device answers login requests for, with its count of pending
 * requests as last seen.
 */
@Table
public class OneTouchAccountModel extends BaseModel implements Serializable {

    /**
     * Boxed Long, so the no-argument constructor leaves it null until a value is set or loaded.
     */
    @PrimaryKey
    Long serialId;

    @Column
    String appId;

    /**
     * Neither constructor sets it, so it is 0 until setNumPending or a loaded row gives it a
     * value.
     */
    @Column
    int numPending;

    /**
     * No-argument constructor, which DBFlow needs in order to create instances when it loads rows.
     */
    public OneTouchAccountModel() {
    }

    public OneTouchAccountModel(Long serialId, String appId) {
        this.serialId = serialId;
        this.appId = appId;
    }

    public Long getSerialId() {
        return serialId;
    }

    public String getAppId() {
        return appId;
    }

    public int getNumPending() {
        return numPending;
    }

    public void setNumPending(int numPending) {
        this.numPending = numPending;
    }

    @Override
    public String toString() {
        return "OneTouchAccountModel{serialId=" + serialId + ", appId=" + appId + ", numPending=" + numPending + "}";
    }
}
