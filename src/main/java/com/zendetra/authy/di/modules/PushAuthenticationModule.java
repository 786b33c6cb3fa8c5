/*
 * Declares the push-authentication bindings: the OneTouch API client, a TransactionManager built
 * on it with the bus, account collection and device id, the Firebase manager, the transaction
 * assets provider and the hit key provider. Every provider here is @Singleton, so a component
 * builds each object once and reuses it. As a result the TransactionManager shares the same
 * OneTouch and OneTouchAccountCollection instances that any other injectee receives.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zendetra.authy.R;
import com.zendetra.authy.api.ApiBuilder;
import com.zendetra.authy.api.requestInterceptors.CompleteParamsRequestInterceptor;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.hit.HitKeyProvider;
import com.zendetra.authy.models.hit.TransactionAssetsProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.hit.TransactionManagerImpl;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;
import com.zendetra.onetouch.OneTouch;
import com.zendetra.onetouch.models.ApprovalRequest;
import com.zendetra.onetouch.models.DefaultOneTouch;
import com.zendetra.onetouch.models.api.NewOneTouchApi;
import com.squareup.otto.Bus;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Including BusModule and ModelsModule makes their bindings part of any component that installs
 * this module.
 */
@dagger.Module(includes = {BusModule.class, ModelsModule.class})
public class PushAuthenticationModule {
    // This receives the singleton OneTouch from providesOneTouch and the singleton
    // OneTouchAccountCollection below, so it shares both with every other injectee.
    @Provides @Singleton
    public TransactionManager providesTransactionManager(
            Context context,
            Bus bus,
            OneTouchAccountCollection oneTouchAccountCollection,
            DeviceIdProvider deviceIdProvider,
            OneTouch oneTouch
    ) {
        return new TransactionManagerImpl(
                context,
                bus,
                oneTouchAccountCollection,
                deviceIdProvider,
                oneTouch
        );
    }

    @Provides @Singleton
    public OneTouchAccountCollection providesOneTouchAccountCollection() {
        return new OneTouchAccountCollection();
    }

    @Provides @Singleton
    public TransactionAssetsProvider providesTransactionAssetsProvider(Context context) {
        // Both logo methods ignore the request, so every approval shows the same app drawables;
        // only the account name varies.
        return new TransactionAssetsProvider() {
            @Override
            public Drawable getLogo(ApprovalRequest request) {
                return context.getResources().getDrawable(R.drawable.ic_authy_color_full);
            }

            @Override
            public Drawable getSmallLogo(ApprovalRequest request) {
                return context.getResources().getDrawable(R.drawable.ic_authy_color_logo);
            }

            @Override
            public String getAccountName(ApprovalRequest request) {
                // For example, a request with serial id 42 is shown as "Customer: 42".
                return "Customer: " + request.getSerialId();
            }
        };
    }

    // Builds the OneTouch client on a copy of the injected OkHttpClient, adding interceptors and the
    // base URL: the api.url system property when set, else BuildConfig.API_URL.
    @Provides @Singleton
    public OneTouch providesOneTouch(Context context, OkHttpClient okHttpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(ApiBuilder.getLogLevel());
        // newBuilder copies the injected client's settings and shares its connection pool, so
        // these interceptors apply only to the OneTouch client. Logging is added last, so it sees
        // each request after CompleteParamsRequestInterceptor has handled it.
        OkHttpClient.Builder httpClient = okHttpClient.newBuilder()
                .addInterceptor(new CompleteParamsRequestInterceptor(context))
                .addInterceptor(logging);
        // Retrofit's build throws IllegalArgumentException unless the base URL ends in "/", so
        // both the api.url property and API_URL must end that way.
        retrofitBuilder
                .baseUrl(System.getProperty("api.url", com.zendetra.authy.BuildConfig.API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build());

        // create yields a Retrofit proxy for NewOneTouchApi over the customised client;
        // DefaultOneTouch is then built from the Context and that API.
        NewOneTouchApi api = retrofitBuilder.build().create(NewOneTouchApi.class);
        return new DefaultOneTouch.Builder(context)
                .setNewOneTouchApi(api)
                .build();
    }

    @Provides @Singleton
    public FirebaseManager providesFirebaseManager(
            Context context,
            AnalyticsController analyticsController,
            NotificationHelper notificationHelper
    ) {
        return new FirebaseManager(context, analyticsController, notificationHelper);
    }

    @Provides @Singleton
    public HitKeyProvider providesHitKeyProvider() {
        // No hit key provider is configured.
        return null;
    }

}
