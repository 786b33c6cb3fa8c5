/*
 * Hosts the settings in a ViewPager with a tab strip, one page per TabToShow value: accounts,
 * devices and the user's own details. getIntent stores the wanted tab as its enum ordinal, and
 * onCreate uses that number as the pager position. The enum order, the page order in getItem and
 * the title array must therefore agree. Up navigation finishes the activity.
 */
package com.zendetra.authy.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.ui.PagerSlidingTabStrip;

import javax.inject.Inject;

/**
 * The settings, in three tabs: the accounts and their backups, the account's devices, and the user's
 * phone, e-mail, protection and theme.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Constant order is the page order; adding or moving a constant changes the ordinals stored in
     * intents, the pages getItem returns and the title each page gets.
     */
    public enum TabToShow { externalAccount, devices, userInfo }

    private static final String EXTRA_TAB = "com.zendetra.authy.settings.TAB";

    @Inject
    DevicesCollection devicesStorage;

    @Inject
    UserInfoStorage userInfoStorage;

    @Inject
    UserIdProvider userIdStorage;

    @Inject
    AccountApi usersApi;

    public static Intent getIntent(Context context, TabToShow tab) {
        return new Intent(context, SettingsActivity.class).putExtra(EXTRA_TAB, tab.ordinal());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Authy.getDiComponent(this).inject(this);
        setContentView(R.layout.settings_main);
        setTitle(R.string.settings_title);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new SettingsTabsAdapter());
        // Without the extra, the accounts tab is shown; for example, getIntent(context,
        // TabToShow.devices) stores 1 and opens the second page.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, TabToShow.externalAccount.ordinal()));
        ((PagerSlidingTabStrip) findViewById(R.id.tabs)).setViewPager(pager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private class SettingsTabsAdapter extends FragmentPagerAdapter {

        SettingsTabsAdapter() {
            // Only the visible page is resumed and the others stay started, so onResume work such
            // as DevicesFragment's sync and bus registration waits until its page is selected.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Maps the position back through the enum; externalAccount takes the default branch
            // and gets the accounts page.
            switch (TabToShow.values()[position]) {
                case devices:
                    return new DevicesFragment();
                case userInfo:
                    return new UserInfoFragment();
                default:
                    return new AccountsFragment();
            }
        }

        @Override
        public int getCount() {
            return TabToShow.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed by position, so the titles must be listed in TabToShow order.
            int[] titles = {R.string.settings_tab_accounts, R.string.settings_tab_devices, R.string.settings_tab_user};
            return getString(titles[position]);
        }
    }
}
