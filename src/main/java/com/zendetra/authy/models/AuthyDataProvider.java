/*
 * Keeps a named record, an integer id and a secret seed, in EncryptedStorage under keys derived
 * from the name, reading and writing with SecretKeyManager's key; an instance writes only on save.
 * Factory is the way in: create migrates if needed, saves, then records the storage version and
 * base API level, while load rejects names below STORAGE_VERSION, migrates if needed and reads the
 * keys back.
 */
package com.zendetra.authy.models;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EncryptedStorageEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.storage.AuthyDataVersionStorage;
import com.zendetra.authy.storage.BaseApiLevelStorage;
import com.zendetra.authy.storage.migrations.EncryptedStorageMigration;
import com.zendetra.authy.util.Log;
import com.zendetra.commonandroid.internal.crypto.storage.EncryptedStorage;
import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * One named app record, its id and secret seed, kept in the encrypted storage under the secret
 * key of SecretKeyManager.
 */
public class AuthyDataProvider {
    /**
     * A name whose recorded version is lower than this reads as having no record; create records
     * this value after saving.
     */
    static final int STORAGE_VERSION = 1;
    /**
     * Suffixes on the record's name: a record named app lives under the keys app.id and
     * app.secret_seed.
     */
    private static final String ID = ".id";
    private static final String SECRET_SEED = ".secret_seed";

    private final String name;
    private final EncryptedStorage encryptedStorage;
    private final SecretKeyManager secretKeyManager;
    /**
     * Stored as decimal text and parsed back by load, so 42 is written as "42".
     */
    private final int id;
    private String secretSeed;

    AuthyDataProvider(String name, int id, String secretSeed, EncryptedStorage encryptedStorage, SecretKeyManager secretKeyManager) {
        this.name = name;
        this.id = id;
        this.secretSeed = secretSeed;
        this.encryptedStorage = encryptedStorage;
        this.secretKeyManager = secretKeyManager;
    }

    /**
     * Reads the record stored under name, or returns null when there is none.
     */
    static AuthyDataProvider load(String name, EncryptedStorage encryptedStorage, SecretKeyManager secretKeyManager) throws Exception {
        // A null id is taken as no record, and the seed is then never read.
        String id = encryptedStorage.getString(secretKeyManager.getSecretKey(), name + ID);
        if (id == null) {
            return null;
        }
        String secretSeed = encryptedStorage.getString(secretKeyManager.getSecretKey(), name + SECRET_SEED);
        // A stored id that isn't a number makes parseInt throw, and Factory.load reports that like
        // any other read failure.
        return new AuthyDataProvider(name, Integer.parseInt(id), secretSeed, encryptedStorage, secretKeyManager);
    }

    public void save() throws Exception {
        encryptedStorage.putString(secretKeyManager.getSecretKey(), name + ID, String.valueOf(id));
        encryptedStorage.putString(secretKeyManager.getSecretKey(), name + SECRET_SEED, secretSeed);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getSecretSeed() {
        return secretSeed;
    }

    /**
     * Changes the seed in memory only; save() stores it.
     */
    public void setSecretSeed(String secretSeed) {
        this.secretSeed = secretSeed;
    }

    /**
     * Builds the providers over the app's encrypted storage, moving it to the current secret key
     * first when the OS allows a better one.
     */
    public static class Factory {
        @Inject BackupManager backupManager;
        @Inject AuthyDataVersionStorage authyDataVersionStorage;
        @Inject EncryptedStorage encryptedStorage;
        @Inject SecretKeyManager secretKeyManager;
        @Inject KeyPairManager keyPairManager;
        @Inject BaseApiLevelStorage baseApiLevelStorage;
        @Inject EncryptedStorageMigration encryptedStorageMigration;
        /**
         * Lazy, so the analytics controller is only built when a failed load has to be reported.
         */
        @Inject Lazy<AnalyticsController> analyticsController;

        public Factory() {
            Authy.getDiComponent(Authy.getAppContext()).inject(this);
        }

        public AuthyDataProvider create(String name, int id, String secretSeed) throws Exception {
            migrateIfNeeded();
            AuthyDataProvider provider = new AuthyDataProvider(name, id, secretSeed, encryptedStorage, secretKeyManager);
            provider.save();
            // Written only after save succeeds; if save throws, a new name gets no version and
            // load keeps returning null for it.
            authyDataVersionStorage.setAuthyDataStorageVersion(name, STORAGE_VERSION);
            baseApiLevelStorage.storeBaseApiLevel();
            return provider;
        }

        /**
         * Null when nothing was stored under name, or when the record can't be read; the latter is
         * reported.
         */
        public AuthyDataProvider load(String name) {
            // Checked before migrating, so an unknown name neither starts a migration nor touches
            // storage.
            if (authyDataVersionStorage.getAuthyDataStorageVersion(name) < STORAGE_VERSION) {
                return null;
            }
            migrateIfNeeded();
            try {
                return AuthyDataProvider.load(name, encryptedStorage, secretKeyManager);
            } catch (Exception e) {
                // Any read or parse failure is logged and sent as a migration-failed event
                // carrying the name and stack trace, and the caller then gets null as for a
                // missing record.
                Log.logException(e);
                EncryptedStorageEvent event = (EncryptedStorageEvent) EventFactory.createEvent(EventType.ENCRYPTED_STORAGE_MIGRATION_FAILED);
                event.setDataSuffix(name);
                event.setStackTrace(android.util.Log.getStackTraceString(e));
                analyticsController.get().sendEncryptedStorageEvent(event);
                return null;
            }
        }

        /**
         * Public so callers can migrate ahead of time; create and load call it too, and it runs
         * the migration only while it reports itself available.
         */
        public void migrateIfNeeded() {
            if (encryptedStorageMigration.isMigrationAvailable()) {
                encryptedStorageMigration.performMigration();
            }
        }
    }
}
