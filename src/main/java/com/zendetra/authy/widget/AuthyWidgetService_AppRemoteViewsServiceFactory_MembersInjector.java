/*
 * Assigns the four injected fields of the widget row factory. create stores one provider per
 * dependency. Each call to injectMembers asks every provider for an instance at that moment and
 * writes it into the matching field. The static inject methods each set one field, so a caller can
 * assign a single dependency without the providers. Those fields are package-private, which is why
 * this class must stay in the factory's package.
 */
package com.zendetra.authy.widget;

import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensComparator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector
        implements MembersInjector<AuthyWidgetService.AppRemoteViewsServiceFactory> {
    /**
     * Providers are kept rather than instances. Whether two injected factories share an object
     * therefore depends only on what each provider returns.
     */
    private final Provider<TokensComparator> comparatorProvider;
    private final Provider<TokensCollection> tokensCollectionProvider;
    private final Provider<AnalyticsController> analyticsControllerProvider;
    private final Provider<ConfigLoader> configLoaderProvider;

    public AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector(
            Provider<TokensComparator> comparatorProvider,
            Provider<TokensCollection> tokensCollectionProvider,
            Provider<AnalyticsController> analyticsControllerProvider,
            Provider<ConfigLoader> configLoaderProvider) {
        this.comparatorProvider = comparatorProvider;
        this.tokensCollectionProvider = tokensCollectionProvider;
        this.analyticsControllerProvider = analyticsControllerProvider;
        this.configLoaderProvider = configLoaderProvider;
    }

    public static MembersInjector<AuthyWidgetService.AppRemoteViewsServiceFactory> create(
            Provider<TokensComparator> comparatorProvider,
            Provider<TokensCollection> tokensCollectionProvider,
            Provider<AnalyticsController> analyticsControllerProvider,
            Provider<ConfigLoader> configLoaderProvider) {
        return new AuthyWidgetService_AppRemoteViewsServiceFactory_MembersInjector(
                comparatorProvider, tokensCollectionProvider, analyticsControllerProvider,
                configLoaderProvider);
    }

    @Override
    public void injectMembers(AuthyWidgetService.AppRemoteViewsServiceFactory instance) {
        // Each static method only assigns a field and reads none, so the order of these four calls
        // does not change the result.
        injectComparator(instance, comparatorProvider.get());
        injectTokensCollection(instance, tokensCollectionProvider.get());
        injectAnalyticsController(instance, analyticsControllerProvider.get());
        injectConfigLoader(instance, configLoaderProvider.get());
    }

    public static void injectComparator(AuthyWidgetService.AppRemoteViewsServiceFactory instance,
            TokensComparator comparator) {
        instance.comparator = comparator;
    }

    public static void injectTokensCollection(AuthyWidgetService.AppRemoteViewsServiceFactory instance,
            TokensCollection tokensCollection) {
        instance.tokensCollection = tokensCollection;
    }

    public static void injectAnalyticsController(AuthyWidgetService.AppRemoteViewsServiceFactory instance,
            AnalyticsController analyticsController) {
        instance.analyticsController = analyticsController;
    }

    public static void injectConfigLoader(AuthyWidgetService.AppRemoteViewsServiceFactory instance,
            ConfigLoader configLoader) {
        instance.configLoader = configLoader;
    }
}
