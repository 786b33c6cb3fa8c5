/*
 * Adapts PushAuthenticationModule.providesFirebaseManager to Dagger's Factory. It holds the module
 * plus one provider each for the Context, AnalyticsController and NotificationHelper. get pulls
 * one value from each provider and passes them to the static helper, which calls the module and
 * null-checks what it returns. No scoping happens here, since every get runs the module method
 * again; the module marks the binding @Singleton.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.util.FirebaseManager;
import com.zendetra.authy.util.NotificationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushAuthenticationModule_ProvidesFirebaseManagerFactory implements Factory<FirebaseManager> {
  private final PushAuthenticationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushAuthenticationModule_ProvidesFirebaseManagerFactory(PushAuthenticationModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public FirebaseManager get() {
    // The three providers are asked in parameter order: context, then analytics controller, then
    // notification helper.
    return providesFirebaseManager(module, contextProvider.get(), analyticsControllerProvider.get(), notificationHelperProvider.get());
  }

  public static PushAuthenticationModule_ProvidesFirebaseManagerFactory create(
      PushAuthenticationModule module, Provider<Context> contextProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushAuthenticationModule_ProvidesFirebaseManagerFactory(module, contextProvider, analyticsControllerProvider, notificationHelperProvider);
  }

  /**
   * This is static so callers that already hold the three values can skip the providers; a null
   * from the module raises NullPointerException with the message below.
   */
  public static FirebaseManager providesFirebaseManager(PushAuthenticationModule instance,
      Context context, AnalyticsController analyticsController,
      NotificationHelper notificationHelper) {
    return Preconditions.checkNotNull(instance.providesFirebaseManager(context, analyticsController, notificationHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
