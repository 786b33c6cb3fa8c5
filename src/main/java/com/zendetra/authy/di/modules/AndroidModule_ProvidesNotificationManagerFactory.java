/*
 * Supplies the system NotificationManager. A Context from its provider goes to
 * AndroidModule.providesNotificationManager, which looks up the service and casts it.
 */
package com.zendetra.authy.di.modules;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidesNotificationManagerFactory implements Factory<NotificationManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidesNotificationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Context is resolved first. A null service already throws inside the module's cast, and a
    // null return would still be caught by checkNotNull in the static method.
    return providesNotificationManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvidesNotificationManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvidesNotificationManagerFactory(module, contextProvider);
  }

  public static NotificationManager providesNotificationManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesNotificationManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
