/*
 * Lists approval requests for a set of OneTouch accounts, in three pager tabs: pending, approved
 * and denied. The accounts come from serial ids in the intent, or from saved state after
 * recreation. On resume it fetches the current tab's statuses from the server with
 * FetchApprovalRequestsTask and at once fills the tab from requests already stored in
 * TransactionManager. The fetch callback posts the result to the Otto bus; on success it refreshes
 * the fetched tabs, and on failure it shows error text in every tab. The denied tab also fetches
 * and shows expired requests. Picking a request opens TransactionShowActivity.
 */
package com.zendetra.authy.activities.hit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.activities.settings.SettingsActivity;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.database.OneTouchAccountModel;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.push.FetchApprovalRequestsFailedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsFinishedEvent;
import com.zendetra.authy.models.push.FetchApprovalRequestsTask;
import com.zendetra.authy.ui.PagerSlidingTabStrip;
import com.zendetra.authy.ui.ProgressHandler;
import com.zendetra.authy.ui.adapters.ViewPagerAdapter;
import com.zendetra.authy.ui.progress.MaterialProgressHandler;
import com.zendetra.authy.ui.viewholders.hit.TransactionsTab;
import com.zendetra.authy.util.Log;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.ApprovalRequestStatusOption;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TransactionsListActivity extends BaseActivity implements TransactionsTab.Listener, ViewPager.OnPageChangeListener {
    public static final int secondsPerHour = 3600;
    public static final int hoursInPending = 24;
    /**
     * Holds an ArrayList<Long> of account serial ids, written by both getIntent overloads and read
     * by getOneTouchAccountModels.
     */
    public static final String EXTRA_ACCOUNT_SERIAL_IDS = "extras.account_serial_ids";
    /**
     * Saved by onSaveInstanceState and restored by initData.
     */
    private static final String STATE_ONETOUCH_ACCOUNTS = "state.onetouch_accounts";
    private static final String STATE_CURRENT_STATUS = "state.currentStatus";

    @Inject
    TransactionManager txManager;
    @Inject
    Bus bus;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @BindView(R.id.pager)
    ViewPager viewPager;

    /**
     * The order of these tabs in getViewHolders is the page order, and it must match the titles in
     * TransactionTabsAdapter.
     */
    private TransactionsTab tabPendingTransactions;
    private TransactionsTab tabApprovedTransactions;
    private TransactionsTab tabDeniedTransaction;

    private ProgressHandler progressHandler;
    private TransactionTabsAdapter pagerAdapter;
    /**
     * The status of the selected page; loadMoreTransactions fetches only this status, plus expired
     * for denied.
     */
    private ApprovalRequest.Status currentStatus;
    /**
     * Null only when restored state lacked it; onResume then leaves the screen.
     */
    private ArrayList<OneTouchAccountModel> oneTouchAccountModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
        // The layout is expected to contain the tabs and pager views bound above.
        setContentView(R.layout.settings_main);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

        tabPendingTransactions = new TransactionsTab(this, this, ApprovalRequest.Status.pending);
        tabApprovedTransactions = new TransactionsTab(this, this, ApprovalRequest.Status.approved);
        tabDeniedTransaction = new TransactionsTab(this, this, ApprovalRequest.Status.denied);

        List<TransactionsTab> viewHolders = getViewHolders();

        pagerAdapter = new TransactionTabsAdapter(this, viewHolders);

        viewPager.setAdapter(pagerAdapter);
        // Page changes reach onPageSelected through the tab strip.
        pagerSlidingTabStrip.setOnPageChangeListener( this );
        pagerSlidingTabStrip.setViewPager(viewPager);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressHandler = new MaterialProgressHandler(this);

        // Runs after the tabs exist and before onResume, which relies on the data set here.
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);

        // With a null list the screen navigates up to the external-account settings tab. An empty
        // list still loads: the fetch is skipped, but updateUi still runs.
        if(oneTouchAccountModels == null) {
            Intent destinationIntent = SettingsActivity.getIntent(this, SettingsActivity.TabToShow.externalAccount);
            NavUtils.navigateUpTo(this, destinationIntent);
        } else {
            loadTransactionsAndUpdateUI();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are Serializable, so rotation keeps the accounts and the selected status
        // without reading the intent again.
        outState.putSerializable(STATE_ONETOUCH_ACCOUNTS, oneTouchAccountModels);
        outState.putSerializable(STATE_CURRENT_STATUS, currentStatus);
    }

    private void initData(Bundle savedInstanceState) {
        if(savedInstanceState == null) {
            // A fresh start always shows the pending tab, which is page 0.
            currentStatus = ApprovalRequest.Status.pending;
            oneTouchAccountModels = getOneTouchAccountModels(getIntent());
        } else {
            currentStatus = (ApprovalRequest.Status) savedInstanceState.getSerializable(STATE_CURRENT_STATUS);
            oneTouchAccountModels = (ArrayList<OneTouchAccountModel>) savedInstanceState.getSerializable(STATE_ONETOUCH_ACCOUNTS);
        }
    }

    private void loadTransactionsAndUpdateUI() {
        // The fetch runs in the background; updateUi first shows what is stored now, and
        // onApprovalRequestsLoaded redraws when the server answers.
        loadMoreTransactions();
        updateUi(currentStatus);
    }

    private void loadMoreTransactions() {
        // With no accounts there is nothing to query, so no task is started.
        if(oneTouchAccountModels == null || oneTouchAccountModels.size() <= 0) return;

        ApprovalRequestStatusOption statusOption = new ApprovalRequestStatusOption.Builder(currentStatus).build();
        ArrayList<ApprovalRequestStatusOption> statusesToFetch = new ArrayList<>();
        statusesToFetch.add(statusOption);

        // Example: currentStatus denied fetches [denied, expired], while pending fetches only
        // [pending].
        if(shouldAddExpiredStatusForCurrentStatus(currentStatus)){
            statusesToFetch.add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build());
        }

        fetchApprovalRequests(statusesToFetch);
    }

    /**
     * For each status, reads stored requests for all accounts and fills that status's tab. The
     * denied tab also reads expired requests, so updateUi(denied) loads both, and it clears the
     * tab's refreshing spinner.
     */
    private void updateUi(ApprovalRequest.Status... statuses) {
        for(ApprovalRequest.Status status : statuses) {
            TransactionsTab tab = getTab(status);

            ArrayList<ApprovalRequest.Status> statusesToLoad = new ArrayList<>();
            statusesToLoad.add(status);

            if(status == ApprovalRequest.Status.denied){
                statusesToLoad.add(ApprovalRequest.Status.expired);
            }

            List<ApprovalRequest> approvalRequests = txManager.getApprovalRequests(oneTouchAccountModels,statusesToLoad);
            // Only has an effect for the pending status; see the guard inside.
            configureNumberPendingForAccountModel(status,approvalRequests);
            tab.setTransactions(approvalRequests);
            tab.setEmptyText(tab.getEmptyText(status));
            tab.setRefreshing(false);
        }
    }

    /*
    * Stores on each account model the number of its pending requests.
    * */
    public  void configureNumberPendingForAccountModel(ApprovalRequest.Status status, List<ApprovalRequest> approvalRequests ){
        // For each account, counts the pending requests whose serial id matches it and saves the
        // count. Example: accounts A and B with requests [A pending, A pending, B pending] give
        // A=2 and B=1; an account with no matches is saved as 0.
        if(status != ApprovalRequest.Status.pending || oneTouchAccountModels.size() <= 0) return;
        for(OneTouchAccountModel accountModel : oneTouchAccountModels){
            int transactionsCounter = 0;
            for(ApprovalRequest request : approvalRequests){
                if(request.isPending() && accountModel.getSerialId().equals(request.getSerialId())){
                    transactionsCounter++;
                }
            }
            accountModel.setNumPending(transactionsCounter);
            accountModel.save();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    private ArrayList<OneTouchAccountModel> getOneTouchAccountModels(Intent intent) {
        // Missing extras give an empty list; serial ids with no stored account are dropped.
        ArrayList<Long> serialIds = (ArrayList<Long>) intent.getSerializableExtra(EXTRA_ACCOUNT_SERIAL_IDS);
        ArrayList<OneTouchAccountModel> accountModels = new ArrayList<>();
        if (serialIds != null) {
            for (Long serialId : serialIds) {
                OneTouchAccountModel accountModel = txManager.findAccountBySerialId(serialId);
                if (accountModel != null) {
                    accountModels.add(accountModel);
                }
            }
        }
        return accountModels;
    }

    public List<TransactionsTab> getViewHolders() {
        // Builds a fixed-size list on each call, in page order: pending, approved, denied.
        return Arrays.asList(tabPendingTransactions, tabApprovedTransactions, tabDeniedTransaction);
    }

    /**
     * Throws for any status without a tab, such as expired, which is why onApprovalRequestsLoaded
     * filters expired out first.
     */
    public TransactionsTab getTab(ApprovalRequest.Status status) {
        for (TransactionsTab tab : getViewHolders()) {
            if (tab.getStatus() == status) {
                return tab;
            }
        }
        throw new IllegalStateException("Unknown status " + status + " or missing tab");
    }

    /**
     * Hides the progress bar and confirms a successful key upload with a short toast.
     */
    @Subscribe
    public void onRegistrationSuccessful(TransactionManager.KeyUploadSuccessfulEvent event) {
        progressHandler.hide();
        Toast.makeText(this, R.string.hit___registration_successful, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onRegistrationFailed(TransactionManager.KeyUploadFailedEvent event) {
        progressHandler.hide();
        // The event's data is shown directly as the toast text.
        Toast.makeText(this, event.getData(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Expired is dropped because it has no tab; the denied tab already includes expired requests
     * when it redraws. Example: fetched [denied, expired] calls updateUi(denied). A null status
     * list changes nothing.
     */
    public void onApprovalRequestsLoaded(FetchApprovalRequestsFinishedEvent event) {
        List<ApprovalRequestStatusOption> fetchedStatuses = event.getStatuses();
        List<ApprovalRequest.Status> statusesToUpdate = new ArrayList<>();

        if (fetchedStatuses != null) {
            for (ApprovalRequestStatusOption approvalRequestStatusOption : fetchedStatuses) {
                if (approvalRequestStatusOption.getStatus() != ApprovalRequest.Status.expired) {
                    statusesToUpdate.add(approvalRequestStatusOption.getStatus());
                }
            }

            updateUi(statusesToUpdate.toArray(new ApprovalRequest.Status[statusesToUpdate.size()]));
        }
    }

    /**
     * Marks every tab failed, not just the one that was fetched, and stops all refreshing
     * spinners.
     */
    public void onApprovalRequestsLoadFailed() {
        for(TransactionsTab tab: getViewHolders()) {
            tab.setRefreshing(false);
            tab.setEmptyText(R.string.hit___failed_to_load_requests);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("PAGE SELECTED: " + position);
        // The position maps to a status through the same tab order; for example, position 2 gives
        // denied, which is then fetched and drawn.
        currentStatus = getViewHolders().get(position).getStatus();
        loadTransactionsAndUpdateUI();
    }

    /**
     * Both overloads wrap a single serial id in a list, since the list screen reads a list of ids.
     */
    public static Intent getIntent(Context context, OneTouchAccountModel oneTouchAccount) {
        Intent intent = new Intent(context, TransactionsListActivity.class);
        ArrayList<Long> serialIds = new ArrayList<>();
        serialIds.add(oneTouchAccount.getSerialId());
        intent.putExtra(EXTRA_ACCOUNT_SERIAL_IDS, serialIds);
        return intent;
    }

    public static Intent getIntent(Context context, Long oneTouchAccountSerialId) {
        Intent intent = new Intent(context, TransactionsListActivity.class);
        ArrayList<Long> serialIds = new ArrayList<>();
        serialIds.add(oneTouchAccountSerialId);
        intent.putExtra(EXTRA_ACCOUNT_SERIAL_IDS, serialIds);
        return intent;
    }

    @Override
    public void onTransactionSelected(ApprovalRequest transaction) {
        // The account is looked up again, and a null one is still passed on;
        // TransactionShowActivity then tries its own lookup by serial id.
        OneTouchAccountModel accountModel = txManager.findAccountBySerialId(transaction.getSerialId());
        if(accountModel == null){
            Log.logForExceptions("One touch account model is null from list");
        }
        startActivity(TransactionShowActivity.getIntent(this, transaction,accountModel));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){ /*not used*/ }

    @Override
    public void onPageScrollStateChanged(int state) {/*not used*/ }

    @Override
    public void onScrollEnd(ApprovalRequest.Status status) { /*not used*/ }

    /**
     * True only for denied, the one status whose tab also shows expired requests.
     */
    public Boolean shouldAddExpiredStatusForCurrentStatus(ApprovalRequest.Status status){
        return status.equals(ApprovalRequest.Status.denied);
    }

    /**
     * Refreshes the tab that asked, which may differ from currentStatus, using the same expired
     * rule.
     */
    @Override
    public void onRequestRefresh(ApprovalRequest.Status status) {
        ApprovalRequestStatusOption statusOption = new ApprovalRequestStatusOption.Builder(status).build();
        ArrayList<ApprovalRequestStatusOption> statusesToFetch = new ArrayList<>();

        statusesToFetch.add(statusOption);

        if(shouldAddExpiredStatusForCurrentStatus(status)){
            statusesToFetch.add(new ApprovalRequestStatusOption.Builder(ApprovalRequest.Status.expired).build());
        }
        fetchApprovalRequests(statusesToFetch);
    }

    private void fetchApprovalRequests(ArrayList<ApprovalRequestStatusOption> statuses) {
        // The task gets the application context, the callback, the statuses and the current
        // accounts.
        new FetchApprovalRequestsTask(getApplicationContext(),
                getFetchApprovalRequestsCallback(),
                statuses,
                oneTouchAccountModels)
            .execute();
    }

    private FetchApprovalRequestsCallback getFetchApprovalRequestsCallback() {
        // Each override first calls super, which posts to the bus, and then updates the tabs
        // directly.
        return new FetchApprovalRequestsCallback(bus) {
            @Override
            public void onSuccess(FetchApprovalRequestsFinishedEvent result) {
                super.onSuccess(result);
                onApprovalRequestsLoaded(result);
            }

            @Override
            public void onFail(Throwable ex) {
                super.onFail(ex);
                onApprovalRequestsLoadFailed();
            }
        };
    }

    /**
     * Posts the success result, or the failure wrapped in FetchApprovalRequestsFailedEvent, to the
     * bus so that any subscriber can react.
     */
    public static class FetchApprovalRequestsCallback extends DefaultCallback<FetchApprovalRequestsFinishedEvent> {
        private final Bus bus;

        public FetchApprovalRequestsCallback(Bus bus) {
            this.bus = bus;
        }

        @Override
        public void onSuccess(FetchApprovalRequestsFinishedEvent result) {
            bus.post(result);
        }

        @Override
        public void onFail(Throwable ex) {
            bus.post(new FetchApprovalRequestsFailedEvent(ex));
        }
    }

    private static class TransactionTabsAdapter extends ViewPagerAdapter {
        private Context context;
        private List<TransactionsTab> tabs;

        private TransactionTabsAdapter(Context context, List<TransactionsTab> tabs) {
            this.context = context;
            this.tabs = tabs;
        }

        @Override
        public View getView(int position, ViewPager parent) {
            // Each page view is inflated from the tab at the same position.
            return tabs.get(position).inflate();
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the page order, so position 1 uses the accepted string for the
            // approved tab.
            List<Integer> titles = Arrays.asList(R.string.hit___pending, R.string.hit___accepted, R.string.hit___denied);
            return context.getString(titles.get(position));
        }
    }
}
