package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.util.Log;

/**
 * This device's own registration: the device id and the master secret seed that the server handed
 * out, kept through AuthyDataProvider. Unregistered until registration completes.
 */
public class MasterApp {
    public static final String APP_DATA_NAME = "AuthyAppData";

    private static MasterApp instance;

    private AuthyDataProvider dataProvider;

    MasterApp(AuthyDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * The first call reads the stored registration. While it is read, the instance stands
     * unregistered, so that an event sent meanwhile doesn't read it again.
     */
    public static synchronized MasterApp getInstance() {
        if (instance == null) {
            MasterApp loading = instance = new MasterApp(null);
            try {
                loading.dataProvider = new AuthyDataProvider.Factory().load(APP_DATA_NAME);
            } catch (RuntimeException e) {
                instance = null;
                throw e;
            }
        }
        return instance;
    }

    /**
     * Makes the given record this device's registration.
     */
    public static synchronized MasterApp getInstance(AuthyDataProvider dataProvider) {
        if (instance == null) {
            instance = new MasterApp(dataProvider);
        } else {
            instance.dataProvider = dataProvider;
        }
        return instance;
    }

    /**
     * Null while the device is not registered.
     */
    public static String getDeviceId() {
        return getInstance().getId();
    }

    public boolean isRegistered() {
        return dataProvider != null;
    }

    public String getId() {
        return dataProvider == null ? null : String.valueOf(dataProvider.getId());
    }

    public String getSecretKey() {
        return dataProvider == null ? null : dataProvider.getSecretSeed();
    }

    /**
     * Takes a new seed in memory; validateAndLock stores it.
     */
    public void setSecretKey(String secretKey) {
        dataProvider.setSecretSeed(secretKey);
    }

    /**
     * Stores the current seed once the server accepts it. False when the server refuses it or
     * can't be asked.
     */
    public boolean validateAndLock(Context context) {
        try {
            if (!new MasterTokenChecker(context).verify()) {
                return false;
            }
            dataProvider.save();
            return true;
        } catch (Exception e) {
            Log.logException(e);
            return false;
        }
    }
}
