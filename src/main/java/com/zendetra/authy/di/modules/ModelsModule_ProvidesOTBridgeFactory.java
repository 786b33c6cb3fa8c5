/*
 * Assembles an OTBridge from a OneTouchAccountCollection and a TokensCollection, each obtained
 * from its own provider, by calling ModelsModule.providesOTBridge; the static helper enforces a
 * non-null result. It needs no Context; its inputs are two other injected collections.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvidesOTBridgeFactory implements Factory<OTBridge> {
  private final ModelsModule module;

  /**
   * Resolved first in get(), before tokensCollectionProvider, because Java evaluates method
   * arguments left to right.
   */
  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public ModelsModule_ProvidesOTBridgeFactory(ModelsModule module,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.module = module;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  @Override
  public OTBridge get() {
    // Both collections are fetched on every call and passed in the order the module method
    // declares: the account collection, then the tokens collection.
    return providesOTBridge(module, oneTouchAccountCollectionProvider.get(), tokensCollectionProvider.get());
  }

  public static ModelsModule_ProvidesOTBridgeFactory create(ModelsModule module,
      Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new ModelsModule_ProvidesOTBridgeFactory(module, oneTouchAccountCollectionProvider, tokensCollectionProvider);
  }

  public static OTBridge providesOTBridge(ModelsModule instance,
      OneTouchAccountCollection oneTouchAccountCollection, TokensCollection tokensCollection) {
    // A null bridge from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesOTBridge(oneTouchAccountCollection, tokensCollection), "Cannot return null from a non-@Nullable @Provides method");
  }
}
