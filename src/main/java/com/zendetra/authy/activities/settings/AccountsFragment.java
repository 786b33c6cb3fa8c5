/*
 * Shows the settings tab that lists every token and controls cloud backups. onCreateView injects
 * dependencies, binds the views, and builds the adapter and the two dialogs, in that order. While
 * resumed, the fragment listens on the event bus and refreshes the whole list or single rows when
 * tokens change or finish uploading. The backup switch passes through toggleBackups and
 * setBackupsState. These either turn backups off at once or hand enabling to another screen. An
 * expired password timestamp sends the user to a password dialog, whose two callbacks either
 * re-key backups or disable them.
 */
package com.zendetra.authy.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.TokensActivity;
import com.zendetra.authy.activities.authenticator.ChangeBackupPasswordActivity;
import com.zendetra.authy.api.NetworkHelper;
import com.zendetra.authy.apps.authenticator.decrypt.view.DecryptAccountsActivity;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.AddAccountEvent;
import com.zendetra.authy.models.analytics.events.BackupEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.data.sync.SyncPassword;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokenType;
import com.zendetra.authy.models.tokens.TokenUploadedEvent;
import com.zendetra.authy.models.tokens.TokenUploadingEvent;
import com.zendetra.authy.models.tokens.TokenUploadingFailedEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensModifiedEvent;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.zendetra.authy.ui.adapters.TokensAdapter;
import com.zendetra.authy.ui.common.RecyclerViewEmptySupport;
import com.zendetra.authy.ui.dialogs.DialogDeleteToken;
import com.zendetra.authy.ui.dialogs.PasswordTimestampExpiredDialog;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.MenuHelper;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Acts as the callback target for three collaborators: the expired-password dialog, the
 * delete-confirmation dialog and the token list adapter's per-row menu.
 */
public class AccountsFragment extends Fragment
        implements PasswordTimestampExpiredDialog.OnPasswordEnteredListener, DialogDeleteToken.OnDialogClicked, TokensAdapter.TokensAdapterCallback {

    /**
     * All injected fields stay null until onCreateView runs the injection, so no lifecycle method
     * before it may touch them.
     */
    @Inject
    BackupManager backupManager;
    @Inject
    Bus bus;
    @Inject
    TokensCollection tokensCollection;
    @Inject
    PasswordTimestampProvider timeStampStorage;
    @Inject
    SyncPasswordStorage syncPasswordStorage;
    @Inject
    OTBridge otBridge;
    @Inject
    AnalyticsController analyticsController;
    @Inject
    IntentHelper intentHelper;
    @Inject
    ConfigLoader configLoader;
    @Inject
    BackupKeyEnrollment backupKeyEnrollment;

    /**
     * Shown only while backups are enabled; renderBackupsState switches its visibility together
     * with the switch.
     */
    @BindView(R.id.backup_change_password_section)
    View changePasswordRow;

    /**
     * Its checked state is set from backupManager in renderBackupsState, and user taps on it reach
     * toggleBackups.
     */
    @BindView(R.id.btnToggleBackups)
    SwitchCompat onOffButton;

    @BindView(R.id.btnAddAccount)
    View btnAddAccount;

    @BindView(R.id.listViewTokens)
    RecyclerViewEmptySupport tokensList;

    @BindView(R.id.listContainer)
    RelativeLayout listContainer;

    private TokensAdapter tokensAdapter;

    /**
     * Both dialogs are rebuilt with each new view and keep this fragment as their listener.
     */
    private PasswordTimestampExpiredDialog dialogPasswordTimestampExpired;
    private DialogDeleteToken dialogDeleteToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_accounts, container, false);
        // Injection has to come before the adapter is built, because the adapter's constructor
        // receives otBridge, configLoader and intentHelper, which would still be null.
        Authy.getDiComponent(getActivity()).inject(this);
        // Binding has to come before the next lines, which use tokensList and, through
        // getEmptyView, listContainer.
        ButterKnife.bind(this, view);
        tokensList.setLayoutManager(new LinearLayoutManager(getActivity()));
        tokensAdapter = new TokensAdapter(getActivity(), otBridge, configLoader, intentHelper, this);
        tokensList.setAdapter(tokensAdapter);
        tokensList.setEmptyView(getEmptyView());
        dialogPasswordTimestampExpired = new PasswordTimestampExpiredDialog(getActivity(), this);
        dialogDeleteToken = new DialogDeleteToken(getActivity(), this);
        // The isPressed check lets only user touches reach toggleBackups. The setChecked call in
        // renderBackupsState also fires this listener, but with the switch not pressed, so
        // rendering never starts a new toggle.
        onOffButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isPressed()) toggleBackups(onOffButton);
        });
        return view;
    }

    /**
     * Builds a centred placeholder that starts hidden and is handed to the list as its empty view.
     * It is added to listContainer before its layout params are read, because RelativeLayout
     * supplies RelativeLayout.LayoutParams on addView. Without that step getLayoutParams would
     * return null and the cast and addRule would fail.
     */
    private View getEmptyView() {
        TextView emptyView = new TextView(getActivity());
        listContainer.addView(emptyView);
        emptyView.setText(R.string.no_tokens___title);
        emptyView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_text_view));
        emptyView.setVisibility(View.GONE);
        return emptyView;
    }

    /**
     * Fills a popup menu according to the token's class. For authenticator tokens it also attaches
     * the edit-screen intent to the edit item, if the menu has one. onMenuItemSelection returns
     * false for the edit id, so Android then launches that attached intent.
     */
    @Override
    public void onItemMenuClicked(final Token token, View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        if (token instanceof AuthyToken) {
            MenuHelper.addMenuInfo(popupMenu.getMenu(), (AuthyToken) token);
        } else if (token instanceof AuthenticatorToken) {
            AuthenticatorToken authenticatorToken = (AuthenticatorToken) token;
            MenuHelper.addMenuInfo(popupMenu.getMenu(), authenticatorToken);
            // When the fragment is detached, getContext is null and the edit item is left without
            // an intent.
            if (getContext() != null) {
                Intent editAccountIntent = intentHelper.getEditAccountIntent(getContext(), authenticatorToken);
                MenuItem edit = popupMenu.getMenu().findItem(R.id.edit);

                if (edit != null) {
                    edit.setIntent(editAccountIntent);
                }
            }
        }
        popupMenu.setOnMenuItemClickListener(onMenuItemSelection(token));
        popupMenu.show();
    }

    /**
     * Each branch needs both the TokenType and the runtime class to match before casting. Item ids
     * that are not handled, including edit, fall through to false so the default menu handling
     * still runs.
     */
    public PopupMenu.OnMenuItemClickListener onMenuItemSelection(final Token token) {
        return new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (token.getType() == TokenType.authy && token instanceof AuthyToken) {
                    AuthyToken authyToken = (AuthyToken) token;
                    switch (item.getItemId()) {
                        case R.id.hide_token:
                            tokensCollection.hide(authyToken, true);
                            sendAccountEvent(EventType.ACCOUNT_AUTHY_HIDE, authyToken);
                            return true;
                        case R.id.show_token:
                            tokensCollection.hide(authyToken, false);
                            sendAccountEvent(EventType.ACCOUNT_AUTHY_REVEALED, authyToken);
                            return true;
                    }
                } else if (token.getType() == TokenType.authenticator && token instanceof AuthenticatorToken) {
                    AuthenticatorToken authenticatorToken = (AuthenticatorToken) token;
                    switch (item.getItemId()) {
                        case R.id.remove:
                            // The token is only marked for deletion once the user confirms in the
                            // dialog, through onDelete. The analytics event is sent as soon as the
                            // dialog opens.
                            dialogDeleteToken.show(authenticatorToken);
                            sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_HIDE, authenticatorToken);
                            return true;
                        case R.id.restore:
                            // Restoring takes no confirmation and clears the deletion mark
                            // directly.
                            tokensCollection.markForDeletion(authenticatorToken, false);
                            sendAccountEvent(EventType.ACCOUNT_AUTHENTICATOR_UNDELETE, authenticatorToken);
                            return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Called by the delete dialog after confirmation and completes the remove action started in
     * the popup menu.
     */
    @Override
    public void onDelete(AuthenticatorToken token) {
        tokensCollection.markForDeletion(token, true);
    }

    /**
     * With an expired timestamp, backups are forced off whatever the switch shows. For example,
     * turning the switch on while expired disables backupManager, renders the switch off and logs
     * BACKUPS_DISABLE. After that, the dialog asks for the password if a stored SyncPassword
     * exists; otherwise a toast explains the failure.
     */
    public void toggleBackups(SwitchCompat onOffButton) {
        if (timeStampStorage.isExpired()) {
            setBackupsState(false);
            SyncPassword syncPassword = syncPasswordStorage.load();
            if (syncPassword != null) {
                dialogPasswordTimestampExpired.setSyncPassword(syncPassword);
                dialogPasswordTimestampExpired.show();
            } else {
                Toast.makeText(getActivity(), R.string.backups_toast_account_cant_be_backed_up, Toast.LENGTH_SHORT).show();
            }
        } else {
            setBackupsState(onOffButton.isChecked());
        }
    }

    @OnClick(R.id.backup_change_password_section)
    public void onChangePassword() {
        // The offline check runs first, so an offline user with an expired timestamp sees the
        // offline message.
        if (!NetworkHelper.isOnline(getActivity())) {
            Toast.makeText(getActivity(), R.string.backups_toast_cant_change_password_offline, Toast.LENGTH_SHORT).show();
        } else if (timeStampStorage.isExpired()) {
            Toast.makeText(getActivity(), R.string.backups_toast_cant_change_password_until_update, Toast.LENGTH_SHORT).show();
        } else {
            showChangePassword();
        }
    }

    @OnClick(R.id.btnAddAccount)
    public void onAddAccount() {
        AddAccountEvent addAccountEvent = EventFactory.createEvent(EventType.ADD_ACCOUNT_BUTTON_CLICKED);
        // The source tag "settings" tells this entry point apart from other add-account buttons in
        // analytics.
        addAccountEvent.setSourceView("settings");
        analyticsController.sendAddAccountEvent(addAccountEvent);
        startActivity(intentHelper.getAddAccountIntent(getActivity()));
    }

    /**
     * Disabling takes effect here and now. Enabling only opens another screen: the decrypt screen
     * when any token is still encrypted, otherwise the password screen. The switch catches up when
     * onResume reads backupManager.isEnabled() again. The analytics event records the requested
     * state in both cases.
     */
    private void setBackupsState(boolean enabled) {
        if (enabled) {
            if (tokensCollection.hasEncrypted()) {
                showDecryptAccountsView();
            } else {
                showChangePassword();
            }
        } else {
            backupManager.setEnabled(false);
            renderBackupsState(false);
        }
        EventType eventType = enabled ? EventType.BACKUPS_ENABLE : EventType.BACKUPS_DISABLE;
        BackupEvent backupEvent = EventFactory.createEvent(eventType);
        backupEvent.setBackupMode(BackupEvent.BackupMode.SETTINGS);
        analyticsController.sendBackupEvent(backupEvent);
    }

    private void renderBackupsState(boolean enabled) {
        onOffButton.setChecked(enabled);
        // The change-password row is shown only while backups are on.
        int visibility = enabled ? View.VISIBLE : View.GONE;
        changePasswordRow.setVisibility(visibility);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment registers before the refresh calls below, so any event posted during them
        // reaches its subscribers. This method also re-syncs the switch after the user returns
        // from the password or decrypt screens.
        bus.register(this);
        renderBackupsState(backupManager.isEnabled());
        tokensCollection.notifyChanges();
        tokensAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so bus events are handled only while the
        // fragment is resumed.
        bus.unregister(this);
    }

    /**
     * Hands the whole collection to the adapter and redraws every row, rather than only the rows
     * that changed.
     */
    public void renderTokens() {
        tokensAdapter.setTokens(tokensCollection);
        tokensAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTokensModified(TokensModifiedEvent tokensModifiedEvent) {
        renderTokens();
    }

    @Subscribe
    public void onTransactionsLoaded(FetchApprovalRequestsFinishedEvent reload) {
        tokensAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onTokenUploaded(TokenUploadedEvent event) {
        // The upload events refresh only the row of the token they carry. The failure event also
        // logs its error.
        tokensAdapter.notifyTokenChanged(event.getData());
    }

    @Subscribe
    public void onTokenUploading(TokenUploadingEvent event) {
        tokensAdapter.notifyTokenChanged(event.getData());
    }

    @Subscribe
    public void onTokenUploadingFailed(TokenUploadingFailedEvent tokenUploadingFailedEvent) {
        tokensAdapter.notifyTokenChanged(tokenUploadingFailedEvent.getData());
        Log.logException(tokenUploadingFailedEvent.getError());
    }

    private void showChangePassword() {
        startActivity(ChangeBackupPasswordActivity.getIntent(getActivity(), false, false, BackupEvent.BackupMode.SETTINGS));
    }

    private void showDecryptAccountsView() {
        startActivity(DecryptAccountsActivity.getIntent(getActivity()));
    }

    @Override
    public boolean onPasswordEntered(String password, SyncPassword syncPassword) {
        // The tokens are decrypted first: a password that opens none of them is refused before
        // anything is saved. The stored SyncPassword is cleared last, so if an earlier step throws
        // it is still there for the next attempt.
        if (!tokensCollection.decryptTokens(password)) return false;
        // Once decryption succeeds, the timestamp carried by the dialog's SyncPassword replaces
        // the stored one. The entered password then becomes the backup password, and backup key
        // enrollment is switched on and started.
        long timeStamp = syncPassword.getPasswordTimestamp();
        timeStampStorage.save(timeStamp);
        backupManager.setPassword(password);
        backupManager.changeBackupKeyEnrollment(true);
        backupKeyEnrollment.enroll();

        // Leaves settings by navigating up to TokensActivity; the toast after it still uses the
        // same activity reference.
        NavUtils.navigateUpTo(getActivity(), new Intent(getActivity(), TokensActivity.class));

        Toast.makeText(getActivity(), R.string.setup_backups_password__password_changed, Toast.LENGTH_LONG).show();
        syncPasswordStorage.clear();
        return true;
    }

    /**
     * Cancelling the dialog turns backups off and expires the stored timestamp. The toast is
     * skipped when the fragment is no longer attached.
     */
    @Override
    public void onDialogCancelled() {
        setBackupsState(false);
        timeStampStorage.expireTimestamp();
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.backups_toast_disabled, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Nothing is sent while the fragment is detached, because getActivity is then null.
     */
    private void sendAccountEvent(EventType eventType, AbstractToken account) {
        if (getActivity() != null) {
            AccountEvent accountEvent = EventFactory.createEvent(eventType);
            accountEvent.setInfoFromToken(account);
            analyticsController.sendAccountEvent(accountEvent);
        }
    }

}
