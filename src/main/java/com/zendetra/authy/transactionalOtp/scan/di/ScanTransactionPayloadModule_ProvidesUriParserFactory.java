package com.zendetra.authy.transactionalOtp.scan.di;

import com.zendetra.authy.util.StringUriParser;
import com.zendetra.authy.util.UriParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanTransactionPayloadModule_ProvidesUriParserFactory implements Factory<UriParser<String>> {
  private final ScanTransactionPayloadModule module;

  private final Provider<StringUriParser> stringUriParserProvider;

  public ScanTransactionPayloadModule_ProvidesUriParserFactory(ScanTransactionPayloadModule module, Provider<StringUriParser> stringUriParserProvider) {
    this.module = module;
    this.stringUriParserProvider = stringUriParserProvider;
  }

  @Override
  public UriParser<String> get() {
    return providesUriParser(module, stringUriParserProvider.get());
  }

  public static ScanTransactionPayloadModule_ProvidesUriParserFactory create(ScanTransactionPayloadModule module, Provider<StringUriParser> stringUriParserProvider) {
    return new ScanTransactionPayloadModule_ProvidesUriParserFactory(module, stringUriParserProvider);
  }

  public static UriParser<String> providesUriParser(ScanTransactionPayloadModule instance, StringUriParser stringUriParser) {
    return Preconditions.checkNotNull(instance.providesUriParser(stringUriParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
