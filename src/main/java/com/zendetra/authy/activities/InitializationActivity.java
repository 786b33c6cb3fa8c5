/*
 * Splash screen that decides which screen the app opens first. onCreate injects dependencies and
 * starts a LoadingTask. The task's run builds a RoutingRulesProcessor with five rules in a fixed
 * order, loads the tokens synchronously, and starts the intent of the first rule that passes.
 * rulesProcessor and appSettingsStorage are only created inside run, so getRulesProcessor returns
 * null and setRoutingRules has no processor to clear until run has reached that point.
 */
package com.zendetra.authy.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.lock.LockManager;
import com.zendetra.authy.models.routingRules.ForceProtectionPinCreationRule;
import com.zendetra.authy.models.routingRules.ForceProtectionPinMigrationRule;
import com.zendetra.authy.models.routingRules.NormalRule;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.routingRules.RoutingRule;
import com.zendetra.authy.models.routingRules.RoutingRulesProcessor;
import com.zendetra.authy.models.routingRules.UpdateAppRule;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AppSettingsStorage;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

public class InitializationActivity extends Activity {

    private RoutingRulesProcessor rulesProcessor;
    private AppSettingsStorage appSettingsStorage;

    @Inject Lazy<TokensCollection> tokensCollection;
    @Inject LockManager lockManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        // Injection must happen before the task starts, because run reads tokensCollection and
        // addRoutingRules reads lockManager.
        Authy.getDiComponent(this).inject(this);

        LoadingTask loadingTask = new LoadingTask(this);
        loadingTask.execute();
    }

    private class LoadingTask extends BackgroundTask<Void> {
        public LoadingTask(Context context) {
            // Whatever run returns or throws is handed to a VoidDefaultCallback, so this activity
            // does not react to a failure itself.
            super(new VoidDefaultCallback<Void>());
        }

        @Override
        public Void run() throws Exception {
            rulesProcessor = new RoutingRulesProcessor();
            appSettingsStorage = new AppSettingsStorage(InitializationActivity.this);

            addRoutingRules();
            // Tokens are loaded before any rule is asked. The Lazy builds the TokensCollection on
            // this first get() rather than at injection.
            tokensCollection.get().loadSync();
            // Rules are checked in the order they were added, and only the first one that passes
            // chooses the next screen. This activity is not finished here.
            Intent nextActivityIntent = rulesProcessor.getFirstPassingRule().getIntent();
            startActivity(nextActivityIntent);
            return null;
        }
    }

    private void addRoutingRules() {
        // Clearing first means a repeated run does not add a second copy of the rules.
        rulesProcessor.clear();
        // Insertion order sets priority: update check first, then registration, PIN creation, PIN
        // migration, and NormalRule last.
        rulesProcessor.addRule(new UpdateAppRule(this, appSettingsStorage, currentAppVersion()));
        rulesProcessor.addRule(new RegistrationRule(this));
        rulesProcessor.addRule(new ForceProtectionPinCreationRule(this, lockManager));
        rulesProcessor.addRule(new ForceProtectionPinMigrationRule(this, lockManager));
        rulesProcessor.addRule(new NormalRule(this));
    }

    public RoutingRulesProcessor getRulesProcessor() {
        return rulesProcessor;
    }

    /**
     * Replaces every rule with the given list, keeping its order. It needs rulesProcessor to have
     * been created by run.
     */
    public void setRoutingRules(List<RoutingRule> rules) {
        rulesProcessor.clear();
        for (RoutingRule rule : rules) {
            rulesProcessor.addRule(rule);
        }
    }

    /**
     * Returns the installed versionCode. If the package lookup throws NameNotFoundException, the
     * stack trace is printed and 0 is returned.
     */
    private int currentAppVersion() {
        PackageManager packageManager = getPackageManager();
        int version = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, InitializationActivity.class);
    }
}
