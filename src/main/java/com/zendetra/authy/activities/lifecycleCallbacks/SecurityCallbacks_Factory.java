/*
 * Supplies SecurityCallbacks objects to dagger: get() takes a LockManager from the held provider
 * and passes it through newInstance to the constructor. Callers that already hold a LockManager
 * can call newInstance directly.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import com.zendetra.authy.lock.LockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityCallbacks_Factory implements Factory<SecurityCallbacks> {
  private final Provider<LockManager> lockManagerProvider;

  public SecurityCallbacks_Factory(Provider<LockManager> lockManagerProvider) {
    this.lockManagerProvider = lockManagerProvider;
  }

  @Override
  public SecurityCallbacks get() {
    return newInstance(lockManagerProvider.get());
  }

  public static SecurityCallbacks_Factory create(Provider<LockManager> lockManagerProvider) {
    return new SecurityCallbacks_Factory(lockManagerProvider);
  }

  public static SecurityCallbacks newInstance(LockManager lockManager) {
    return new SecurityCallbacks(lockManager);
  }
}
