/*
 * Sets the assets manager's API field to a Lazy wrapped around the provider, so the API is
 * obtained only when it is first read.
 */
package com.zendetra.authy.util;

import com.zendetra.authy.api.apis.AssetsApi;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthyAssetsManager_MembersInjector implements MembersInjector<AuthyAssetsManager> {
  private final Provider<AssetsApi> assetsApiProvider;

  public AuthyAssetsManager_MembersInjector(Provider<AssetsApi> assetsApiProvider) {
    this.assetsApiProvider = assetsApiProvider;
  }

  public static MembersInjector<AuthyAssetsManager> create(Provider<AssetsApi> assetsApiProvider) {
    return new AuthyAssetsManager_MembersInjector(assetsApiProvider);
  }

  @Override
  public void injectMembers(AuthyAssetsManager instance) {
    // DoubleCheck.lazy makes the wrapper fetch once and return the same instance on later get
    // calls. Each injectMembers call creates a new wrapper.
    injectAssetsApi(instance, DoubleCheck.lazy(assetsApiProvider));
  }

  public static void injectAssetsApi(AuthyAssetsManager instance, Lazy<AssetsApi> assetsApi) {
    instance.assetsApi = assetsApi;
  }
}
