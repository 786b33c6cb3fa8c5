/*
 * Adapts SecurityModule.provideSecurityCallbacks to Dagger's Factory, so injectees that ask for
 * ActivityLifecycleCallbacks receive what the module builds from a SecurityCallbacks. get pulls
 * the SecurityCallbacks from the stored provider and passes it, with the module, to the static
 * helper, which null-checks the module's return.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.SecurityCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityModule_ProvideSecurityCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  private final SecurityModule module;

  private final Provider<SecurityCallbacks> callbacksProvider;

  public SecurityModule_ProvideSecurityCallbacksFactory(SecurityModule module,
      Provider<SecurityCallbacks> callbacksProvider) {
    this.module = module;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    // The SecurityCallbacks is fetched anew on each call, and nothing is cached.
    return provideSecurityCallbacks(module, callbacksProvider.get());
  }

  public static SecurityModule_ProvideSecurityCallbacksFactory create(SecurityModule module,
      Provider<SecurityCallbacks> callbacksProvider) {
    return new SecurityModule_ProvideSecurityCallbacksFactory(module, callbacksProvider);
  }

  /**
   * A null from the module raises NullPointerException with the message below.
   */
  public static ActivityLifecycleCallbacks provideSecurityCallbacks(SecurityModule instance,
      SecurityCallbacks callbacks) {
    return Preconditions.checkNotNull(instance.provideSecurityCallbacks(callbacks),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
