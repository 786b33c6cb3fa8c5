/*
 * Creates ScanInteractor instances by fetching a repository, an otpauth payload mapper, a JWT
 * mapper and a coroutine dispatcher from four providers and passing them to the ScanInteractor
 * constructor. get() resolves all four providers on every call and builds a new interactor each
 * time, while newInstance lets a caller pass the values directly.
 */
package com.zendetra.authy.scan.interactor;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepositoryContract;
import com.zendetra.authy.scan.entity.mapper.AuthyAppJWTMapper;
import com.zendetra.authy.scan.entity.mapper.OtpAuthPayloadMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds providers instead of values so that dependencies are resolved lazily, at the moment an
 * interactor is requested.
 */
public final class ScanInteractor_Factory implements Factory<ScanInteractor> {
  private final Provider<AuthyAppsRepositoryContract> repositoryProvider;

  private final Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider;

  private final Provider<AuthyAppJWTMapper> authyAppJWTMapperProvider;

  /**
   * Dispatcher that the interactor receives as its main dispatcher; it is resolved like the
   * others, once per get().
   */
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public ScanInteractor_Factory(Provider<AuthyAppsRepositoryContract> repositoryProvider,
      Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider,
      Provider<AuthyAppJWTMapper> authyAppJWTMapperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.otpAuthPayloadMapperProvider = otpAuthPayloadMapperProvider;
    this.authyAppJWTMapperProvider = authyAppJWTMapperProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public ScanInteractor get() {
    // Argument order must match the ScanInteractor constructor: repository, otpauth mapper, JWT
    // mapper, dispatcher.
    return newInstance(repositoryProvider.get(), otpAuthPayloadMapperProvider.get(), authyAppJWTMapperProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor, so callers can obtain this factory
   * without calling new.
   */
  public static ScanInteractor_Factory create(
      Provider<AuthyAppsRepositoryContract> repositoryProvider,
      Provider<OtpAuthPayloadMapper> otpAuthPayloadMapperProvider,
      Provider<AuthyAppJWTMapper> authyAppJWTMapperProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ScanInteractor_Factory(repositoryProvider, otpAuthPayloadMapperProvider, authyAppJWTMapperProvider, mainDispatcherProvider);
  }

  /**
   * Calls the constructor directly with the supplied values; nothing is null-checked here, unlike
   * the module-backed factories.
   */
  public static ScanInteractor newInstance(AuthyAppsRepositoryContract repository,
      OtpAuthPayloadMapper otpAuthPayloadMapper, AuthyAppJWTMapper authyAppJWTMapper,
      CoroutineDispatcher mainDispatcher) {
    return new ScanInteractor(repository, otpAuthPayloadMapper, authyAppJWTMapper, mainDispatcher);
  }
}
