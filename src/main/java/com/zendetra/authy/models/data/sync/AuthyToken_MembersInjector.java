/*
 * Fills the injected fields of an AuthyToken from five providers. injectMembers sets the clock
 * through AbstractToken's own injector, then the OTP generator and context as instances, and the
 * apps API and device id provider as Lazy handles. The static inject methods each set one field,
 * so that field can also be assigned on its own.
 */
package com.zendetra.authy.models.data.sync;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.tokens.AbstractToken;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AuthyToken_MembersInjector implements MembersInjector<AuthyToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  private final Provider<OtpGenerator> otpGeneratorProvider;

  private final Provider<AppsApi> appsApiProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  private final Provider<Context> contextProvider;

  public AuthyToken_MembersInjector(Provider<AbstractToken.Clock> clockProvider, Provider<OtpGenerator> otpGeneratorProvider, Provider<AppsApi> appsApiProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<Context> contextProvider) {
    this.clockProvider = clockProvider;
    this.otpGeneratorProvider = otpGeneratorProvider;
    this.appsApiProvider = appsApiProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AuthyToken> create(Provider<AbstractToken.Clock> clockProvider, Provider<OtpGenerator> otpGeneratorProvider, Provider<AppsApi> appsApiProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<Context> contextProvider) {
    return new AuthyToken_MembersInjector(clockProvider, otpGeneratorProvider, appsApiProvider, deviceIdProviderProvider, contextProvider);
  }

  @Override
  public void injectMembers(AuthyToken instance) {
    // The clock field belongs to AbstractToken, so it is set through that class's injector rather
    // than a method here.
    com.zendetra.authy.models.tokens.AbstractToken_MembersInjector.injectClock(instance, clockProvider.get());
    injectOtpGenerator(instance, otpGeneratorProvider.get());
    // DoubleCheck.lazy asks the provider only on the first get() and returns that same instance
    // afterwards, so injecting a token does not create an AppsApi.
    injectAppsApi(instance, DoubleCheck.lazy(appsApiProvider));
    // The device id provider is also wrapped lazily, for the same reason as the apps API.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProviderProvider));
    injectContext(instance, contextProvider.get());
  }

  /**
   * These setters write the fields directly, so a field must not be private on AuthyToken.
   */
  public static void injectOtpGenerator(AuthyToken instance, OtpGenerator otpGenerator) {
    instance.otpGenerator = otpGenerator;
  }

  public static void injectAppsApi(AuthyToken instance, Lazy<AppsApi> appsApi) {
    instance.appsApi = appsApi;
  }

  public static void injectDeviceIdProvider(AuthyToken instance, Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  public static void injectContext(AuthyToken instance, Context context) {
    instance.context = context;
  }
}
