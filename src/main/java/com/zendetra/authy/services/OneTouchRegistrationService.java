package com.zendetra.authy.services;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.Authy;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.analytics.events.OneTouchEvent;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.DataEvent;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.util.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * This {@link android.app.Service} registers Authy to
 * send OneTouch Approval Request notifications to a list of apps.
 */
public class OneTouchRegistrationService extends AsyncTaskService<List<OneTouchAccountModel>> {
    private static final String EXTRA_APPS_TO_REGISTER = "extras.app_id_list";
    @Inject AnalyticsController analyticsController;
    @Inject OneTouchAccountCollection oneTouchAccountCollection;
    @Inject OTBridge bridge;
    @Inject TransactionManager txManager;

    @Override
    void inject() {
        Authy.getDiComponent(this).inject(this);
    }

    public OneTouchRegistrationService () {
        super("EnableOneTouchService");
    }
    
    /**
     * Enable OneTouch for accounts:
     * 1. The intent is populated with a HashMap of apps keyed by serial id.
     * 2. This method iterates over those apps and uploads the OneTouch public key for each.
     * 3. Apps that already have OneTouch enabled, and apps whose upload returns no account, are
     *    skipped.
     * 4. A {@link OneTouchAccountModel} is returned for each account OneTouch was registered to.
     * @param intent the Intent that triggered this Service's onHandleIntent()
     * @throws Exception if there was a problem communicating with Authy
     */
    @Override public List<OneTouchAccountModel> run(Intent intent) throws Exception {
        HashMap<Long, AuthyToken.AppId> appsMap = getAppSerialIds(intent);
        List<OneTouchAccountModel> oneTouchAccountModels = new ArrayList<>();

        for (Long serialId : appsMap.keySet()) {
            AuthyToken.AppId app = appsMap.get(serialId);
            if (bridge.isOneTouchEnabled(app)) {
                continue;
            }
            
            OneTouchAccountModel uploadedOneTouchAccount = txManager.uploadOneTouchPublicKey(app, serialId);
            if(uploadedOneTouchAccount == null) {
                continue;
            }
            oneTouchAccountModels.add(uploadedOneTouchAccount);
            // The account is added to the returned list and the shared collection before the
            // analytics event is sent.
            oneTouchAccountCollection.add(uploadedOneTouchAccount);
            sendAnalyticsEvent(bridge.getToken(app));
        }
        return oneTouchAccountModels;
    }

    private void sendAnalyticsEvent(AuthyToken authyToken) {
        OneTouchEvent oneTouchEvent = EventFactory.createEvent(EventType.ONETOUCH_ENABLE);
        oneTouchEvent.setInfoFromToken(authyToken);
        analyticsController.sendOneTouchEvent(oneTouchEvent);
    }

    /**
     * The list may be empty when no app was registered.
     */
    @Override public OneTouchRegistrationSuccessful getOnSuccessEvent(List<OneTouchAccountModel> dataReturnedByRunMethod) {
        return new OneTouchRegistrationSuccessful(dataReturnedByRunMethod);
    }

    /**
     * Gets the apps we want to register to from the intent extras. If the intent extra value doesn't exist,
     * returns an empty HashMap
     * @param intent The intent containing information
     * @return HashMap that contains the values we're looking for
     */
    public HashMap<Long, AuthyToken.AppId> getAppSerialIds(Intent intent) {
        // This unchecked cast holds only for the map type written by getIntent. Any other
        // Serializable under this key fails with a ClassCastException.
        @SuppressWarnings("unchecked") HashMap<Long, AuthyToken.AppId> appsToRegister = (HashMap<Long, AuthyToken.AppId>) intent.getSerializableExtra(EXTRA_APPS_TO_REGISTER);
        if (appsToRegister == null) {
            appsToRegister = new HashMap<>();
        }
        return appsToRegister;
    }

    /**
     * Get an intent to register a list of apps to send OneTouch
     * Approval Request Notifications to. This does not prompt a user
     * for acceptance, but simply registers them.
     * @param context the context used to get the OneTouchRegistrationService
     * @param oneTouchAccountsToRegister a HashMap of serial id -> apps to register
     * @return the intent that, when posted, will register Authy for the specified OneTouch accounts
     */
    public static Intent getIntent(Context context, HashMap<Long, AuthyToken.AppId> oneTouchAccountsToRegister) {
        // A null map is rejected here. getAppSerialIds separately turns a missing extra into an
        // empty map.
        Preconditions.assertNotNull(oneTouchAccountsToRegister, "oneTouchAccountsToRegister should not be null");
        Intent intent = new Intent(context, OneTouchRegistrationService.class);
        intent.putExtra(EXTRA_APPS_TO_REGISTER, oneTouchAccountsToRegister);
        // Registration intents always run in the RETRY mode of AsyncTaskService.
        intent.putExtra(AsyncTaskService.EXTRA_EXECUTION_MODE, AsyncTaskService.Mode.RETRY);
        return intent;
    }

    public static class OneTouchRegistrationSuccessful extends DataEvent<List<OneTouchAccountModel>> {
        public OneTouchRegistrationSuccessful(List<OneTouchAccountModel> data) {
            super(data);
        }
    }
}
