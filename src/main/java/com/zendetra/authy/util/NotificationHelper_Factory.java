/*
 * Dagger factory that builds a new NotificationHelper on each get(), taking the context and
 * notification manager from their providers at that moment.
 */
package com.zendetra.authy.util;

import android.app.NotificationManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationHelper_Factory implements Factory<NotificationHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationHelper_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationHelper get() {
    // Providers are read here rather than in the constructor, so each instance gets whatever they
    // supply at call time.
    return newInstance(contextProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationHelper_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationHelper_Factory(contextProvider, notificationManagerProvider);
  }

  /**
   * Used by get(), and callable directly when both dependencies are already at hand.
   */
  public static NotificationHelper newInstance(Context context,
      NotificationManager notificationManager) {
    return new NotificationHelper(context, notificationManager);
  }
}
