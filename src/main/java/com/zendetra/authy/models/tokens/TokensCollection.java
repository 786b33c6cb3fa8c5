/*
 * Keeps the in-memory token list behind this object's lock and is the route every change takes to
 * storage and to bus subscribers. The list starts empty, so loadSync has to run before the getters
 * return anything. Methods such as hide and markForDeletion change a token, call save and then
 * notifyChanges; add leaves both steps to its caller. Server sync replaces app tokens wholesale
 * from the response and merges authenticator backups by id. Expired deletions of uploaded
 * authenticator tokens are removed locally only after the server call succeeds.
 */
package com.zendetra.authy.models.tokens;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.AuthyTokensFactory;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.SyncAuthyTokensRequest;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.data.AuthenticatorTokensResponse;
import com.zendetra.authy.models.data.SyncAuthyTokensResponse;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.services.OneTouchRegistrationService;
import com.zendetra.authy.storage.TokensStorage;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.Log;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The app's one list of tokens, in the user's order. It loads and saves them through
 * {@link TokensStorage}, syncs app tokens and authenticator backups with the server, and posts a
 * {@link TokensModifiedEvent} on the bus when told of changes.
 */
public class TokensCollection {

    private static final String TAG = "TokensCollection";
    /** How long a token marked for deletion stays before it goes. */
    private static final long DELETION_DELAY_MILLIS = TimeUnit.HOURS.toMillis(48);

    /**
     * The Lazy wrappers delay creating these objects until the first get; after that the same
     * instance is returned.
     */
    @Inject Lazy<AppsApi> appsApi;
    @Inject Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject UserIdProvider userIdProvider;
    @Inject PasswordTimestampProvider passwordTimestampProvider;
    @Inject TokensStorage tokensStorage;
    @Inject BackupManager backupManager;
    @Inject AuthyTokensFactory authyTokenFactory;
    /**
     * Defines the user's order. The list getters sort a copy with it, while the backing list keeps
     * its load and insertion order.
     */
    @Inject Comparator<Token> comparator;
    @Inject TransactionManager txManager;
    @Inject OneTouchAccountCollection oneTouchAccountCollection;
    @Inject Lazy<OTBridge> otBridge;
    @Inject Lazy<AnalyticsController> analyticsController;
    @Inject BackupKeyEnrollment backupKeyEnrollment;

    private final Context context;
    private final Bus bus;
    private final LockManager lockManager;
    /**
     * Every read or write of this list happens inside a synchronized method or block on this
     * object, and the list getters hand out copies, never the list itself.
     */
    private final List<Token> tokens = new ArrayList<>();

    public TokensCollection(Context context, Bus bus, LockManager lockManager) {
        this.context = context;
        this.bus = bus;
        this.lockManager = lockManager;
        // Fills the @Inject fields. Almost every method uses them, so the collection must be built
        // through this constructor.
        Authy.getDiComponent(context).inject(this);
    }

    /**
     * Replaces the tokens with the stored ones.
     */
    public void loadSync() {
        // Loading and re-injection run outside the lock; only the swap below holds it, so readers
        // wait no longer than the swap.
        List<Token> loaded = tokensStorage.load();
        for (Token token : loaded) {
            // Stored tokens come back without their transient injected members, so each one is
            // injected again. Anything that is not an AuthyToken is cast to AuthenticatorToken, so
            // storage is expected to hold only these two types.
            if (token instanceof AuthyToken) {
                Authy.getDiComponent(context).inject((AuthyToken) token);
            } else {
                Authy.getDiComponent(context).inject((AuthenticatorToken) token);
            }
        }
        // Clearing and refilling under one lock means other synchronized readers see either the
        // old list or the new one, never a half-filled list.
        synchronized (this) {
            tokens.clear();
            tokens.addAll(loaded);
        }
        // Posts even when the loaded list equals the previous one.
        notifyChanges();
    }

    public synchronized boolean isEmpty() {
        return tokens.isEmpty();
    }

    /**
     * Does not save or post an event; callers must follow it with save and notifyChanges.
     */
    public synchronized void add(Token token) {
        tokens.add(token);
    }

    public synchronized void save() {
        // Storage receives a snapshot, so it never holds a reference to the live list.
        tokensStorage.save(new ArrayList<>(tokens));
    }

    public void notifyChanges() {
        // The event carries no data, so subscribers must read the collection again to see what
        // changed.
        bus.post(new TokensModifiedEvent());
    }

    /**
     * The copy is taken under the lock, so callers can iterate the result while other threads
     * change the list.
     */
    private synchronized List<Token> sorted() {
        List<Token> sorted = new ArrayList<>(tokens);
        Collections.sort(sorted, comparator);
        return sorted;
    }

    /**
     * Filters by runtime class and keeps the comparator's order.
     */
    public List<AuthenticatorToken> getAuthenticatorTokens() {
        List<AuthenticatorToken> result = new ArrayList<>();
        for (Token token : sorted()) {
            if (token instanceof AuthenticatorToken) result.add((AuthenticatorToken) token);
        }
        return result;
    }

    public List<AuthyToken> getAuthyTokens() {
        List<AuthyToken> result = new ArrayList<>();
        for (Token token : sorted()) {
            if (token instanceof AuthyToken) result.add((AuthyToken) token);
        }
        return result;
    }

    /**
     * The tokens that are neither hidden nor marked for deletion.
     */
    public List<Token> getVisibleApps() {
        // Includes both token types.
        List<Token> result = new ArrayList<>();
        for (Token token : sorted()) {
            if (!token.isHidden() && !token.isMarkedForDeletion()) result.add(token);
        }
        return result;
    }

    /**
     * Linear scan that returns the first match or null. A null id matches nothing, because
     * equals(null) is false.
     */
    public synchronized Token findByLocalId(String localId) {
        for (Token token : tokens) {
            if (token.getLocalId().equals(localId)) return token;
        }
        return null;
    }

    /**
     * Only app tokens have serial ids; other tokens are skipped.
     */
    public synchronized AuthyToken findBySerialId(long serialId) {
        for (Token token : tokens) {
            if (token instanceof AuthyToken && ((AuthyToken) token).getSerialId() == serialId) return (AuthyToken) token;
        }
        return null;
    }

    /**
     * Unlike add, this persists and notifies right away.
     */
    public void hide(AuthyToken token, boolean hidden) {
        token.setHidden(hidden);
        save();
        notifyChanges();
    }

    /**
     * Marks the token to be deleted after {@link #DELETION_DELAY_MILLIS}, or restores it.
     */
    public void markForDeletion(Token token, boolean marked) {
        ((AbstractToken) token).setDeletionDate(marked ? new Date(System.currentTimeMillis() + DELETION_DELAY_MILLIS) : null);
        // Marking uses the device clock plus 48 hours, and deleteExpiredTokens compares against
        // the device clock. For example, a token marked at 10:00 on Monday goes on the first call
        // after 10:00 on Wednesday. Until then getVisibleApps leaves it out, and passing false
        // clears the date. The cast assumes every Token here extends AbstractToken.
        save();
        notifyChanges();
    }

    /**
     * Iterates a sorted copy, so the lock is not held while each token is checked.
     */
    public boolean hasEncrypted() {
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            if (token.isEncrypted()) return true;
        }
        return false;
    }

    /**
     * Decrypts the encrypted authenticator tokens that the password opens.
     *
     * @return false when there were encrypted tokens and the password opened none of them
     */
    public boolean decryptTokens(String password) {
        // Starts as true when nothing is encrypted, so that call reports success. Otherwise one
        // token that opens is enough: with three encrypted tokens where one opens and two fail,
        // the result is true and the two stay encrypted.
        boolean opened = !hasEncrypted();
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            if (!token.isEncrypted()) continue;
            try {
                token.decrypt(password);
                opened = true;
            } catch (CryptoException e) {
                // The failure is logged and the loop goes on, so one token that won't open does
                // not stop the rest.
                Log.logException(e);
            }
        }
        // Saves and notifies even when no token opened.
        save();
        notifyChanges();
        return opened;
    }

    /**
     * Deletes the tokens whose deletion date has passed, from the server's backups first when they
     * were uploaded. One the server can't delete now stays for the next time.
     */
    public void deleteExpiredTokens() {
        boolean deleted = false;
        for (Token token : sorted()) {
            // Skips unmarked tokens and those whose date is still ahead. Date.after is strict, so
            // a date equal to the current time counts as expired.
            if (!token.isMarkedForDeletion() || token.getDeletionDate().after(new Date())) continue;
            // App tokens and authenticator tokens never uploaded are removed locally without a
            // server call.
            if (token instanceof AuthenticatorToken && token.isUploaded()) {
                try {
                    ResponseTransformationKt.executeCall(appsApi.get().deleteAuthenticatorToken(userIdProvider.getId(), token.getId()));
                } catch (Exception e) {
                    Log.logException(e);
                    // Skipping the local removal keeps the token marked, so the next call tries
                    // the server again.
                    continue;
                }
            }
            // The lock is taken per removal, not around the loop, so it is not held during the
            // server call.
            synchronized (this) {
                tokens.remove(token);
            }
            deleted = true;
        }
        // Saves and notifies only when at least one token was removed.
        if (deleted) {
            save();
            notifyChanges();
        }
    }

    /**
     * Uploads each authenticator token changed since its last upload, while backups are on.
     */
    public void uploadAuthenticatorTokens() {
        // While backups are off nothing is uploaded, and tokens keep their current upload state.
        if (!backupManager.isEnabled()) return;
        for (AuthenticatorToken token : getAuthenticatorTokens()) {
            // Encrypted tokens are skipped because encrypt needs the plain seed; marked tokens are
            // skipped because they are waiting to be deleted.
            if (!token.isUploaded() && !token.isEncrypted() && !token.isMarkedForDeletion()) {
                uploadAuthenticatorToken(token);
            }
        }
    }

    /**
     * Encrypts the token's seed with the backups password and sends it to the server's backups.
     * Posts {@link TokenUploadingEvent}, then {@link TokenUploadedEvent} or
     * {@link TokenUploadingFailedEvent}.
     */
    public void uploadAuthenticatorToken(AuthenticatorToken token) {
        // The uploading state is set and announced before any work, so subscribers see it even if
        // the call fails at once.
        token.setUploadState(AuthenticatorToken.UploadState.uploading);
        bus.post(new TokenUploadingEvent(token));
        try {
            // The timestamp is read once and used both on the token and in the request, so the two
            // agree.
            long passwordTimestamp = passwordTimestampProvider.getPasswordTimestamp();
            token.encrypt(backupManager.getPassword());
            token.setPasswordTimestamp(passwordTimestamp);
            // Null text fields are sent as empty strings through orEmpty, and a timestamp of 0 or
            // less is sent as null.
            ResponseTransformationKt.executeCall(appsApi.get().updateAuthenticatorToken(userIdProvider.getId(),
                    orEmpty(token.getName()), token.getId(), orEmpty(token.getAccountType()),
                    token.getEncryptedSecret(), token.getSalt(), passwordTimestamp > 0 ? passwordTimestamp : null,
                    orEmpty(token.getOriginalName()), token.getDigits(), orEmpty(token.getOriginalIssuer()),
                    orEmpty(token.getLogo())));
            // Only a success is saved. On failure the state is set back to notUploaded in memory
            // and nothing is written.
            token.setUploadState(AuthenticatorToken.UploadState.uploaded);
            save();
            bus.post(new TokenUploadedEvent(token));
        } catch (Exception e) {
            token.setUploadState(AuthenticatorToken.UploadState.notUploaded);
            bus.post(new TokenUploadingFailedEvent(token, e));
        }
    }

    /**
     * Maps null to an empty string and passes any other value through unchanged.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Syncs the app tokens, then the authenticator backups.
     */
    public void synchronizeTokens() throws Exception {
        // App tokens go first, with notifications and login-request registration, and then only
        // the backups this device lacks. An exception from the first step means the second never
        // runs.
        synchronizeAuthyTokens(true, true);
        synchronizeAuthenticatorTokens(false);
    }

    /**
     * Replaces the app tokens with those the server lists for this device, and saves them.
     *
     * @param notifyChanges    whether to post a {@link TokensModifiedEvent} after
     * @param registerOneTouch whether to register login requests for the apps that have none yet
     */
    public void synchronizeAuthyTokens(boolean notifyChanges, boolean registerOneTouch) throws Exception {
        // This snapshot is removed from the list later, so app tokens added by another thread
        // during the call stay beside the synced ones.
        List<AuthyToken> current = getAuthyTokens();
        // Along with the current app tokens, the request carries the lock manager's last unlock
        // method, its enabled methods and its last unlock date.
        SyncAuthyTokensResponse response = ResponseTransformationKt.getResponse(appsApi.get().syncAuthyTokens(
                userIdProvider.getId(), deviceIdProvider.get().getDeviceId(), new SyncAuthyTokensRequest(current),
                lockManager.getLastUnlockMethod().name(), lockManager.getEnabledUnlockMethods(), lockManager.getLastUnlockDate()));
        // The factory builds the new app token list from the response together with the tokens
        // sent.
        List<AuthyToken> synced = authyTokenFactory.create(response, current);
        // Removing the old tokens and adding the new ones under one lock makes the swap atomic for
        // readers.
        synchronized (this) {
            tokens.removeAll(current);
            tokens.addAll(synced);
        }
        save();
        if (notifyChanges) notifyChanges();
        // Registration runs after saving and only covers the tokens just synced.
        if (registerOneTouch) registerOneTouch(synced);
    }

    private void registerOneTouch(List<AuthyToken> authyTokens) {
        // Keyed by serial id, so two tokens with the same serial id collapse into one entry: the
        // one seen last.
        HashMap<Long, AuthyToken.AppId> apps = new HashMap<>();
        for (AuthyToken token : authyTokens) {
            if (!otBridge.get().isOneTouchEnabled(token.getAppId())) apps.put(token.getSerialId(), token.getAppId());
        }
        // No service is started when every app already has login requests enabled.
        if (!apps.isEmpty()) {
            context.startService(OneTouchRegistrationService.getIntent(context, apps));
        }
    }

    /**
     * Downloads all the authenticator backups again, not only those this device lacks.
     */
    public void forceAuthenticatorTokensSync() throws Exception {
        // Passing true asks the server for every backup and replaces any local copy that is still
        // encrypted.
        synchronizeAuthenticatorTokens(true);
    }

    /**
     * Adds the backed-up authenticator tokens that this device lacks (encrypted until the
     * backups password opens them), refreshes those still encrypted here, and drops the ones
     * deleted on another device.
     */
    private void synchronizeAuthenticatorTokens(boolean all) throws Exception {
        List<AuthenticatorToken> current = getAuthenticatorTokens();
        StringBuilder ids = new StringBuilder();
        // With all set, the loop runs over an empty list, so ids stays empty. Otherwise it joins
        // the uploaded local ids: uploaded a and c with b not uploaded gives "a,c".
        for (AuthenticatorToken token : all ? new ArrayList<AuthenticatorToken>() : current) {
            if (!token.isUploaded()) continue; // the server knows only backed-up ones
            if (ids.length() > 0) ids.append(',');
            ids.append(token.getId());
        }
        String userId = userIdProvider.getId();
        String deviceId = deviceIdProvider.get().getDeviceId();
        // The all flag chooses the endpoint; both receive the same user id, id list and device id.
        AuthenticatorTokensResponse response = ResponseTransformationKt.getResponse(all
                ? appsApi.get().downloadAllApps(userId, ids.toString(), deviceId)
                : appsApi.get().syncAuthenticatorTokens(userId, ids.toString(), deviceId));

        synchronized (this) {
            for (AuthenticatorTokensResponse.AuthenticatorTokenData data : response.getAuthenticatorTokens()) {
                AuthenticatorToken known = null;
                // There is no break, so if two local tokens shared an id, the last one would be
                // used.
                for (AuthenticatorToken token : current) {
                    if (token.getId().equals(data.getTokenId())) known = token;
                }
                // A decrypted local copy is kept as it is. A missing one or one still encrypted is
                // replaced by a new encrypted token built from the server's data.
                if (known != null && !known.isEncrypted()) continue;
                tokens.remove(known);
                // The rebuilt token is marked uploaded because it came from the server. A missing
                // password timestamp becomes 0, which uploadAuthenticatorToken would later send as
                // null.
                tokens.add(new AuthenticatorToken.Builder(context)
                        .setId(data.getTokenId())
                        .setName(data.getName())
                        .setAccountType(data.getAccountType())
                        .setOriginalName(data.getOriginalName())
                        .setOriginalIssuer(data.getIssuer())
                        .setLogo(data.getLogo())
                        .setDigits(data.getDigits())
                        .setEncryptedSeed(data.getEncryptedSeed(), data.getSalt())
                        .setPasswordTimestamp(data.getPasswordTimestamp() == null ? 0 : data.getPasswordTimestamp())
                        .setUploadState(AuthenticatorToken.UploadState.uploaded)
                        .build());
            }
            // Deleted ids are matched only against tokens that existed before this sync. A token
            // added from the response in this same pass stays, even if its id is also listed as
            // deleted.
            for (AuthenticatorToken token : current) {
                if (response.getDeleted().contains(token.getId())) tokens.remove(token);
            }
        }
        // Saves and notifies on every sync, even when the response changed nothing.
        save();
        notifyChanges();
    }
}
