/*
 * Application entry point that builds the dependency graph, injects itself, and wires app-wide
 * services when the process starts. onCreate runs a fixed sequence: static context, database init,
 * component creation, injection, background time-sync work, activity lifecycle callbacks, a
 * time-change receiver, then the night mode read from preferences. The fields diComponent and
 * componentBuilder are set once in createComponent. Static helpers reach them through any
 * Context's application context.
 */
package com.zendetra.authy;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.zendetra.authy.di.modules.AndroidModule;
import com.zendetra.authy.di.modules.DaggerDiComponent;
import com.zendetra.authy.di.modules.DiComponent;
import com.zendetra.authy.receivers.TimeChangedReceiver;
import com.zendetra.authy.services.TimeSyncService;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.ActivityHelper;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.security.Security;

import javax.inject.Inject;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class Authy extends MultiDexApplication {
    static {
        // Runs once at class load, before onCreate, so the provider is already registered when any
        // code asks for it. Security.addProvider appends it at the lowest priority and returns -1
        // without re-adding if it is already installed.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Set only by onCreate, so both static getDiComponent variants return null if called before
     * onCreate.
     */
    protected DiComponent diComponent;
    protected ComponentBuilder componentBuilder;
    private static Context appContext;
    @Inject
    UserPreferencesRepositoryContract userPreferences;
    private TimeChangedReceiver timeChangedReceiver;



    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Assigned before anything else that might call getAppContext during startup.
        Authy.appContext = this;
        FlowManager.init(this);
        setGlobalContext();
        // Must come before inject, which fills userPreferences; setDarkMode reads that field and
        // would throw a NullPointerException if it were still unset.
        diComponent = createComponent();
        diComponent.inject(this);
        startTimeSyncService();
        // Registration happens only after the component exists, since the graph supplies the
        // callbacks.
        for (ActivityLifecycleCallbacks registeredActivityLifecycleCallback : diComponent.activityLifecycleCallbacks()) {
            registerActivityLifecycleCallbacks(registeredActivityLifecycleCallback);
        }
        registerTimeChangeReceiver();
        setDarkMode();


    }

    private void setDarkMode() {
        AppCompatDelegate.setDefaultNightMode(userPreferences.getDarkMode());
    }

    /**
     * Protected so a subclass can supply another graph, but componentBuilder is set only here as a
     * side effect; an override that skips it leaves getComponentBuilder returning null.
     */
    protected DiComponent createComponent() {
        DiComponent diComponent = DaggerDiComponent.builder()
                .androidModule(new AndroidModule(this))
                .build();

        componentBuilder = new ComponentBuilder(diComponent);
        return diComponent;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this cleanup runs only in
        // emulated processes.
        FlowManager.destroy();
        unregisterTimeChangeReceiver();
    }

    public DiComponent getDiComponent() {
        return diComponent;
    }

    public static DiComponent getDiComponent(Context context) {
        // The cast throws ClassCastException if the application context is not this class.
        return ((Authy) context.getApplicationContext()).diComponent;
    }

    public static ComponentBuilder getComponentBuilder(Context context) {
        return ((Authy) context.getApplicationContext()).componentBuilder;
    }

    public void startTimeSyncService() {
        TimeSyncService.enqueueWork(this, new Intent());
    }

    // make application context available globally
    public void setGlobalContext() {
        ActivityHelper.setApplicationContext(this);
    }

    public static Context getAppContext() {
        return Authy.appContext;
    }

    protected void registerTimeChangeReceiver() {
        // Registered at runtime rather than in a manifest, so it is active only while this process
        // lives.
        timeChangedReceiver = new TimeChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(timeChangedReceiver, intentFilter);
    }

    private void unregisterTimeChangeReceiver() {
        // Guards against unregisterReceiver throwing IllegalArgumentException when registration
        // never ran.
        if (timeChangedReceiver != null) {
            unregisterReceiver(timeChangedReceiver);
        }
    }

}
