/*
 * Builds the account view chosen in preferences in onCreate, and swaps it when the user toggles
 * between grid and list, carrying the search query across. renderTokens is the one path that fills
 * the view. It runs on each resume, after each swap and on every TokensModifiedEvent, and returns
 * early while mustAskToken holds. The bus is registered only between onResume and onPause, so
 * server-driven events are handled only while the screen is in front. Intent extras that name an
 * account are consumed once, so later renders fall back to the saved selection.
 */
package com.zendetra.authy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.hit.TransactionsListActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.IntentProcessor;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.TransactionalOtpEvent;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.events.DeviceDeletedDialog;
import com.zendetra.authy.models.events.HealthCheckFailedEvent;
import com.zendetra.authy.models.events.NewDeviceRequest;
import com.zendetra.authy.models.events.PerformHealthCheckEvent;
import com.zendetra.authy.models.events.RotateKeysEvent;
import com.zendetra.authy.models.events.SyncPasswordEvent;
import com.zendetra.authy.models.events.TimeOutOfSyncEvent;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.tasks.AuthySyncTask;
import com.zendetra.authy.models.tasks.CheckSecretKeyTask;
import com.zendetra.authy.models.tasks.DownloadRSAKeyTask;
import com.zendetra.authy.models.tasks.RotateKeyTask;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.services.TokensSyncService;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity;
import com.zendetra.authy.ui.dialogs.DialogDeleteToken;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.ui.dialogs.RememberBackupsPasswordDialog;
import com.zendetra.authy.ui.viewholders.tokens.MainActionBar;
import com.zendetra.authy.ui.viewholders.tokens.NoAccountsViewHolder;
import com.zendetra.authy.ui.viewholders.tokens.TokensGridView;
import com.zendetra.authy.ui.viewholders.tokens.TokensListView;
import com.zendetra.authy.ui.viewholders.tokens.TokensParentView;
import com.zendetra.authy.ui.viewholders.tokens.TokensView;
import com.zendetra.authy.user.entity.SelectedAccount;
import com.zendetra.authy.user.entity.SelectedApp;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.DialogHelper;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PushTokenRegister;
import com.zendetra.authy.verify.SecurityTesterKt;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import dagger.Lazy;

/**
 * The main screen: the current code of each visible account, in a grid or a list as the user
 * prefers, with search, reordering, editing and removal. While it is shown it keeps the device in
 * step with the server (the sync and what it asks for, the push token, the backup key). The codes
 * stay hidden while the app asks for its PIN.
 */
public class TokensActivity extends BaseActivity implements TokensView.Listener,
        DialogDeleteToken.OnDialogClicked, PasswordTimestampExpiredDialog.OnPasswordEnteredListener {

    /**
     * Extras read by findTokenToShow and onNewIntent, written by the second form of getIntent.
     */
    private static final String EXTRA_APP_ID_TO_SHOW = "extras.app_id_to_show";
    private static final String EXTRA_TOKEN_TYPE = "extras.token_type";
    private static final String EXTRA_SHOW_ALL = "extras.show_all";

    @Inject
    Bus bus;
    @Inject
    PasswordTimestampProvider timestampStorage;
    @Inject
    BackupManager backupManager;
    @Inject
    UserIdProvider userIdStorage;
    @Inject
    UserInfoStorage userInfoStorage;
    @Inject
    PushTokenRegister pushTokenRegister;
    @Inject
    SyncPasswordStorage syncPasswordStorage;
    @Inject
    AppSettingsStorage appSettingsStorage;
    @Inject
    TokensCollection tokensCollection;
    @Inject
    Lazy<DeviceIdProvider> deviceIdProvider;
    @Inject
    Lazy<RegistrationApi> registrationApi;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    OTBridge otBridge;
    /**
     * Its mustAskToken check gates every render.
     */
    @Inject
    LockManager lockManager;
    @Inject
    IntentHelper intentHelper;
    @Inject
    TransactionManager txManager;
    @Inject
    ConfigLoader configLoader;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;
    /**
     * Stores the preferred view type and the last selected account; this screen reads both back.
     */
    @Inject
    UserPreferencesRepositoryContract userPreferencesRepository;

    /**
     * Replaced whenever the view type changes. The old view is finished first, and onDestroy
     * finishes the current one.
     */
    private TokensParentView tokensView;
    private MainActionBar mainActionBar;
    private View encryptedView;
    private View noAccountsView;
    private MenuItem searchItem;
    /**
     * Kept so that each render, including the first one on a new view after a switch, reapplies
     * the user's filter; the search listener updates it.
     */
    private String searchQuery = "";
    private DialogDeleteToken dialogDeleteToken;
    private PasswordTimestampExpiredDialog dialogPasswordTimestampExpired;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the fields are set before any base-class code
        // runs.
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tokens);

        mainActionBar = new MainActionBar(this);
        encryptedView = findViewById(R.id.encryptedView);
        findViewById(R.id.btnDecryptTokens).setOnClickListener(v -> onDecryptTokens());
        noAccountsView = findViewById(R.id.noAccountsContainer);
        ((ViewGroup) noAccountsView).addView(new NoAccountsViewHolder(this).inflate(this));
        dialogDeleteToken = new DialogDeleteToken(this, this);
        dialogPasswordTimestampExpired = new PasswordTimestampExpiredDialog(this, this);

        // This already renders once, before the bus is registered; onResume renders again.
        showTokensView(userPreferencesRepository.getPreferredView());
        // The sync service starts once per creation, not on each resume.
        TokensSyncService.startService(this);
    }

    /**
     * A main screen that is already open gets the intent here (see getIntent), and shows the
     * account it names.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes findTokenToShow read the new extras. The render itself happens in the
        // onResume that follows.
        setIntent(intent);
        // searchItem stays null until the menu is created, so showAll has no effect before then.
        // Clearing searchQuery here makes the next render reapply an empty query.
        if (intent.getBooleanExtra(EXTRA_SHOW_ALL, false) && searchItem != null) {
            searchItem.collapseActionView();
            searchQuery = "";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        renderTokens();
        // The code timer restarts on each resume, after the tokens are set.
        tokensView.restartTimer();

        // Each resume starts a sync, resends the push token, retries backup key enrollment and
        // reruns the security test; nothing here skips them when they ran recently.
        new AuthySyncTask(this, new VoidDefaultCallback<>(), appSettingsStorage.getAppVersion(), true).execute();
        pushTokenRegister.sendPushToken(this);
        backupKeyEnrollment.enroll();
        SecurityTesterKt.testSecurity(userIdStorage.getId(), userPreferencesRepository, this, analyticsController);
    }

    @Override
    protected void onPause() {
        // Unregistering before super means no bus event reaches a paused screen.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The current view is finished here, just as the old one is on a view switch.
        tokensView.finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The views answer true when they have nothing left to close.
        if (tokensView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tokens_menu, menu);
        // Kept for onNewIntent, which collapses it.
        searchItem = menu.findItem(R.id.action_search);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Only expanding is reported; returning true lets both expand and collapse go
                // ahead.
                analyticsController.sendSearchBarEvent(EventFactory.createEvent(EventType.TOKEN_SEARCH_STARTED));
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                return true;
            }
        });
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Stored before filtering, so a later render reapplies the same text.
                searchQuery = newText;
                tokensView.search(newText);
                return true;
            }
        });
        return true;
    }

    /**
     * The switch item offers the other view; the list view hides the menu while a code is open.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem switchView = menu.findItem(R.id.action_switch_view);
        switchView.setIcon(tokensView.getType().getIconDrawable());
        switchView.setTitle(tokensView.getType().getTitle());
        // Both the current view and the base class must return true for the menu to show.
        return tokensView.onPrepareOptionsMenu(menu) && super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_switch_view) {
            // Example: grid becomes list, while list or any other type becomes grid.
            TokensView.Type type = tokensView.getType() == TokensView.Type.grid ? TokensView.Type.list : TokensView.Type.grid;
            // The choice is saved before the swap, so the next onCreate picks it up.
            userPreferencesRepository.savePreferredView(type);
            tokensView.finish();
            showTokensView(type);
            // invalidateOptionsMenu reruns onPrepareOptionsMenu, which updates the switch item for
            // the new type.
            invalidateOptionsMenu();
            return true;
        } else if (item.getItemId() == R.id.action_add_account) {
            AddAccountEvent addAccountEvent = EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED);
            addAccountEvent.setSourceView(AddAccountEvent.TOKEN);
            analyticsController.sendAddAccountEvent(addAccountEvent);
            startActivity(intentHelper.getAddAccountIntent(this));
            return true;
        } else if (item.getItemId() == R.id.action_settings) {
            // Settings open on the external accounts tab.
            startActivity(SettingsActivity.getIntent(this, SettingsActivity.TabToShow.externalAccount));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTokensView(TokensView.Type type) {
        // Only list maps to TokensListView; any other type gets the grid.
        tokensView = type == TokensView.Type.list
                ? new TokensListView(this, this, configLoader, userPreferencesRepository)
                : new TokensGridView(this, this, configLoader, userPreferencesRepository);
        ViewGroup container = findViewById(R.id.tokensViewContainer);
        // Emptying the container first keeps exactly one account view in it.
        container.removeAllViews();
        container.addView(tokensView.inflate(this));
        // The action bar is attached before renderTokens fills the new view.
        tokensView.setActionBar(mainActionBar);
        renderTokens();
    }

    /**
     * Shows the visible accounts, then the one that the intent names (once; by id, or by the name
     * or account type that a link gave) or, in the grid, the one selected last.
     */
    private void renderTokens() {
        // While the lock wants the PIN, the view is hidden and nothing else is touched. The
        // empty-state view, the tokens and the intent extras stay as they were, so an account
        // waiting to be shown survives until a render after unlocking.
        if (lockManager.mustAskToken()) {
            tokensView.setVisible(false);
            return;
        }
        List<Token> tokens = tokensCollection.getVisibleApps();
        // The empty-state view depends only on the unfiltered list, so a search with no hits does
        // not show it.
        noAccountsView.setVisibility(tokens.isEmpty() ? View.VISIBLE : View.GONE);
        tokensView.setTokens(tokens);
        tokensView.search(searchQuery);

        Token token = findTokenToShow(tokens);
        // An account that is found but encrypted, or no account at all, falls back to
        // showFirstToken. Only when a readable account is found is the view forced visible and the
        // encrypted-state view hidden.
        if (token != null && !token.isEncrypted()) {
            tokensView.showToken(token);
            tokensView.setVisible(true);
            changeEncryptedViewVisibility(false);
        } else {
            tokensView.showFirstToken();
        }
    }

    private Token findTokenToShow(List<Token> tokens) {
        // The type extra is read up front but used only in the id lookup; a null type accepts
        // every type.
        String appId = getIntent().getStringExtra(EXTRA_APP_ID_TO_SHOW);
        TokenType type = (TokenType) getIntent().getSerializableExtra(EXTRA_TOKEN_TYPE);
        String nameOrAccountType = getIntent().getStringExtra(IntentProcessor.EXTRA_SHOW_APP);
        if (nameOrAccountType != null) {
            // Removed before matching, so a link is honoured at most once, even when no account
            // matches.
            getIntent().removeExtra(IntentProcessor.EXTRA_SHOW_APP);
            for (Token token : tokens) {
                String assetsGroup = token.getAssetData() == null ? null : token.getAssetData().getAssetsGroup();
                // Compares the name or the asset group, ignoring case. Example: a link with
                // "example" matches an account named "Example". A missing asset group never
                // matches.
                if (nameOrAccountType.equalsIgnoreCase(token.getName()) || nameOrAccountType.equalsIgnoreCase(assetsGroup)) return token;
            }
        }
        // An id from the intent wins and is consumed. Without one, only the grid falls back to the
        // account selected last, so the list view with no id finds nothing here.
        if (appId != null) {
            getIntent().removeExtra(EXTRA_APP_ID_TO_SHOW);
        } else if (tokensView.getType() == TokensView.Type.grid) {
            SelectedAccount selected = userPreferencesRepository.getSelectedAccount();
            // Only a SelectedApp supplies an id. Other selections leave appId null, and a null
            // appId matches no token below.
            if (selected instanceof SelectedApp) appId = ((SelectedApp) selected).getId();
        }
        for (Token token : tokens) {
            if (token.getId().equals(appId) && (type == null || token.getType() == type)) return token;
        }
        return null;
    }

    @Subscribe
    public void onTokensModified(TokensModifiedEvent event) {
        renderTokens();
    }

    /**
     * The backups password changed on another device: backups wait for the new one.
     */
    @Subscribe
    public void onSyncPassword(SyncPasswordEvent event) {
        // Stores the new sync password, expires the local timestamp, then asks for the password.
        // The dialog answers through onPasswordEntered or onDialogCancelled.
        syncPasswordStorage.save(event.getData());
        timestampStorage.expireTimestamp();
        dialogPasswordTimestampExpired.setSyncPassword(event.getData());
        dialogPasswordTimestampExpired.show();
    }

    @Subscribe
    public void onRememberBackupsPassword(RememberBackupsPasswordDialog.RememberBackupsPasswordEvent event) {
        new RememberBackupsPasswordDialog(this, backupManager.getPassword()).show();
    }

    @Subscribe
    public void onNewDeviceRequest(NewDeviceRequest event) {
        // Each NewDeviceRequest opens its own confirm screen.
        startActivity(ConfirmNewDeviceActivity.getIntent(this, event.getData()));
    }

    @Subscribe
    public void onDeviceDeleted(DeviceDeletedDialog.DeviceDeletedEvent event) {
        DialogHelper.getSimpleDialog(R.string.device_deleted_title, R.string.device_deleted_message, this).show();
    }

    @Subscribe
    public void onTimeOutOfSync(TimeOutOfSyncEvent event) {
        DialogHelper.getSimpleDialog(R.string.time_out_of_sync_title, R.string.time_out_of_sync_message, this).show();
    }

    @Subscribe
    public void onHealthCheckFailed(HealthCheckFailedEvent event) {
        DialogHelper.getSimpleDialog(R.string.health_check_failed_title, R.string.health_check_failed_message, this).show();
    }

    @Subscribe
    public void onKeyRotationFailed(RotateKeyTask.KeyRotationFailedEvent event) {
        // Key rotation failure reuses the health-check title, with its own message.
        DialogHelper.getSimpleDialog(R.string.health_check_failed_title, R.string.key_rotation_failed_message, this).show();
    }

    @Subscribe
    public void onPerformHealthCheck(PerformHealthCheckEvent event) {
        new CheckSecretKeyTask(new VoidDefaultCallback<>(), this, tokensCollection, bus).execute();
    }

    /**
     * The device's RSA key is fetched first (once), on the same serial executor, since the
     * rotation needs it.
     */
    @Subscribe
    public void onRotateKeys(RotateKeysEvent event) {
        new DownloadRSAKeyTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        new RotateKeyTask(this, event.getData(), bus).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public boolean onPasswordEntered(String password, SyncPassword syncPassword) {
        // A wrong password returns false before anything is stored, and the pending sync password
        // is kept.
        if (!tokensCollection.decryptTokens(password)) return false;
        // On success the order is: the timestamp from the sync password, the backups password, the
        // enrollment flag turned on, an enrollment run, and only then the pending sync password
        // cleared.
        timestampStorage.save(syncPassword.getPasswordTimestamp());
        backupManager.setPassword(password);
        backupManager.changeBackupKeyEnrollment(true);
        backupKeyEnrollment.enroll();
        Toast.makeText(this, R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
        syncPasswordStorage.clear();
        return true;
    }

    @Override
    public void onDialogCancelled() {
        // Cancelling turns backups off and leaves the timestamp expired; the stored sync password
        // is not cleared here.
        backupManager.setEnabled(false);
        timestampStorage.expireTimestamp();
        Toast.makeText(this, R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDecryptTokens() {
        startActivity(DecryptAccountsActivity.getIntent(this));
    }

    @Override
    public void onTokenCorrupted(Token token, CryptoException cryptoException) {
        Toast.makeText(this, R.string.toast_error_corrupted_account, Toast.LENGTH_SHORT).show();
        // The toast shows even for a null token; only the analytics event needs one.
        if (token != null) sendAccountEvent(EventType.ACCOUNT_CORRUPTED, token);
    }

    @Override
    public void onShowToken(Token token) {
        // findTokenToShow falls back to this saved selection in the grid.
        userPreferencesRepository.saveSelectedAccount(new SelectedApp(token.getId()));
    }

    @Override
    public void onTokenSelected(Token token, AccountEvent.ViewMode viewMode, int accountRow, int accountColumn) {
        if (token == null) return;
        // Reports the selection together with the view mode and the row and column of the tapped
        // account.
        AccountEvent accountEvent = EventFactory.createEvent(EventType.ACCOUNT_SELECT);
        accountEvent.setInfoFromToken(token);
        accountEvent.setSelection(viewMode, accountRow, accountColumn);
        analyticsController.sendAccountEvent(accountEvent);
    }

    @Override
    public void onTokenCopied(Token token) {
        sendAccountEvent(EventType.ACCOUNT_COPY, token);
    }

    /**
     * Opens the login requests of an app account that receives them.
     */
    @Override
    public void onShowTransactions(Token selectedToken) {
        // Any other account, or an app account without login requests enabled, does nothing.
        if (selectedToken instanceof AuthyToken && otBridge.isOneTouchEnabled((AuthyToken) selectedToken)) {
            startActivity(TransactionsListActivity.getIntent(this, otBridge.getAccount((AuthyToken) selectedToken)));
        }
    }

    @Override
    public void onScanTransaction(AuthyToken selectedToken) {
        // A null selection does nothing. Otherwise the tap is reported before the scanner opens
        // with the account's serial id.
        if (selectedToken == null) return;
        TransactionalOtpEvent event = EventFactory.createEvent(EventType.SCAN_TRANSACTION_BUTTON_CLICKED);
        event.setAppId(selectedToken.getId());
        analyticsController.sendTransactionalOtpEvent(event);
        startActivity(ScanTransactionPayloadActivity.getIntent(this, selectedToken.getSerialId()));
    }

    @Override
    public void onEditToken(Token token) {
        // Only authenticator accounts can be edited; other kinds are ignored.
        if (token instanceof AuthenticatorToken) {
            startActivity(intentHelper.getEditAccountIntent(this, (AuthenticatorToken) token));
        }
    }

    /**
     * An authenticator account is removed (after 48 hours) once the user confirms; an app account
     * is hidden, and can be shown again from the accounts settings.
     */
    @Override
    public void onRemoveToken(Token token) {
        // Any other kind of token does nothing. An authenticator removal is completed through
        // onDelete, the listener method of DialogDeleteToken.
        if (token instanceof AuthenticatorToken) {
            dialogDeleteToken.show((AuthenticatorToken) token);
        } else if (token instanceof AuthyToken) {
            tokensCollection.hide((AuthyToken) token, true);
            sendAccountEvent(EventType.ACCOUNT_AUTHY_HIDE, token);
        }
    }

    @Override
    public void onDelete(AuthenticatorToken token) {
        tokensCollection.markForDeletion(token, true);
        sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_DELETE, token);
    }

    @Override
    public void changeEncryptedViewVisibility(Boolean visible) {
        // A null Boolean counts as false and hides the view.
        encryptedView.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    private void sendAccountEvent(EventType eventType, Token token) {
        // Shared by the corrupted, copy, hide and delete events; each event carries the token's
        // info.
        AccountEvent accountEvent = EventFactory.createEvent(eventType);
        accountEvent.setInfoFromToken(token);
        analyticsController.sendAccountEvent(accountEvent);
    }

    /**
     * @param clearTop brings back the main screen that is already open (it gets the intent in
     *                 onNewIntent), closing the screens above it; also what starting it from
     *                 outside an activity needs
     */
    public static Intent getIntent(Context context, boolean clearTop) {
        Intent intent = new Intent(context, TokensActivity.class);
        if (clearTop) {
            // SINGLE_TOP together with CLEAR_TOP keeps an open instance instead of recreating it.
            // NEW_TASK allows starting from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * @param appIdToShow the id of the account to show
     * @param showAll     clears the search, so that the account is among those shown
     */
    public static Intent getIntent(Context context, String appIdToShow, TokenType tokenType, boolean showAll, boolean clearTop) {
        // A null appIdToShow or tokenType is stored as null, so findTokenToShow falls back as if
        // none had been given.
        return getIntent(context, clearTop)
                .putExtra(EXTRA_APP_ID_TO_SHOW, appIdToShow)
                .putExtra(EXTRA_TOKEN_TYPE, tokenType)
                .putExtra(EXTRA_SHOW_ALL, showAll);
    }
}
