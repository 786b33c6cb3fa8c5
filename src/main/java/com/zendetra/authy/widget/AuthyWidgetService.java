/*
 * Supplies the rows of an Android home-screen list widget that shows the user's tokens. For each
 * widget id, the service creates a factory. The factory loads the token collection in onCreate. On
 * every data-set change, reload takes the visible tokens, sorts them, keeps at most 50, and asks
 * the config loader for each token's logo and config. Callbacks store those in two LRU caches
 * keyed by token id. getViewAt then builds each row as either a one-time-code face or a
 * name-and-icon face, depending on WidgetMessages.isOpenedApp. It colours the row from the cached
 * config when one is present.
 */
package com.zendetra.authy.widget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.Toast;

import com.zendetra.authy.Authy;
import com.zendetra.authy.R;
import com.zendetra.authy.apps.config.entity.AssetType;
import com.zendetra.authy.apps.config.entity.Config;
import com.zendetra.authy.apps.config.loader.ConfigLoader;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.events.AccountEvent;
import com.zendetra.authy.models.analytics.events.EventFactory;
import com.zendetra.authy.models.analytics.events.EventType;
import com.zendetra.authy.models.exceptions.CryptoException;
import com.zendetra.authy.models.tokens.Token;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.models.tokens.TokensComparator;
import com.zendetra.authy.util.ActivityHelper;
import com.zendetra.authy.util.ColorHelper;
import com.zendetra.authy.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class AuthyWidgetService extends RemoteViewsService {

    public static final String TAG = "AuthyWidgetService";

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // Falls back to -1 when the intent carries no widget id; that value is passed on unchanged
        // and used only in the isOpenedApp lookup.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        return new AppRemoteViewsServiceFactory(getApplicationContext(), appWidgetId);
    }

    /**
     * One factory serves one widget id. The shared state is the tokens list and the two caches,
     * which reload fills and getViewAt reads.
     */
    public static class AppRemoteViewsServiceFactory implements RemoteViewsService.RemoteViewsFactory {

        public static final String TAG = "AuthyWidgetService";
        public static final String METHOD_NAME_SET_BACKGROUND_COLOR = "setBackgroundColor";
        /**
         * Replaced as a whole on each reload, so positions given to getViewAt index the list from
         * the last reload.
         */
        private List<Token> tokens;
        private Context context;
        private int appWidgetId;
        /**
         * Keyed by token id, with capacity and entry sizes both counted in KiB (see sizeOf below).
         */
        private LruCache<String, Bitmap> bitmapMemoryCache;
        /**
         * Keyed by token id. Since sizeOf is not overridden here, each entry counts as 1, so it
         * holds at most 50 configs, matching the row cap.
         */
        private LruCache<String, Config> configMemoryCache;
        /**
         * Caps both the number of rows shown and the number of cached configs.
         */
        public static final int MAX_NUMBER_OF_APPS = 50;

        @Inject
        TokensComparator comparator;

        @Inject
        TokensCollection tokensCollection;

        @Inject
        AnalyticsController analyticsController;

        @Inject
        ConfigLoader configLoader;

        public AppRemoteViewsServiceFactory(Context context, int appWidgetId) {
            // Fills the @Inject fields; onCreate, reload and refreshViewSelected dereference them,
            // so this must run before any of those.
            Authy.getDiComponent(context).inject(this);
            // Set before any row is built; refreshViewSelected later posts its error toast through
            // ActivityHelper.runOnUiThread.
            ActivityHelper.setApplicationContext((Application) context.getApplicationContext());

            // Starts empty so getCount returns 0 until the first onDataSetChanged has run reload.
            this.tokens = new ArrayList<Token>();
            this.context = context;
            this.appWidgetId = appWidgetId;

            // Converts the heap limit to KiB, and the cache gets an eighth of it: a 256 MiB limit
            // gives 262144 KiB, so 32768 KiB of bitmaps.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;
            bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Reports each bitmap in KiB to match the capacity unit; a 96x96 ARGB_8888
                    // bitmap is 36864 bytes, counted as 36.
                    return bitmap.getByteCount() / 1024;
                }
            };

            configMemoryCache = new LruCache<>(MAX_NUMBER_OF_APPS);
        }

        public void onCreate() {
            // Loads the collection before the first onDataSetChanged reads the visible apps from
            // it.
            tokensCollection.loadSync();
        }

        public void onDestroy() {
        }

        public RemoteViews getViewAt(int position) {
            // The position comes from the host and stays below getCount.
            final Token token = tokens.get(position);
            final String appId = token.getId();

            RemoteViews rowViews;
            String packageName = context.getPackageName();
            // Both branches inflate the same layout and differ only in the flipper child and how
            // it is filled: child 1 shows the code, child 0 shows the name and icon.
            if (WidgetMessages.isOpenedApp(appId, appWidgetId)) {
                rowViews = new RemoteViews(packageName, R.layout.widget_row_no_animation);
                rowViews.setDisplayedChild(R.id.viewFlipper, 1); // flip to show the token view
                refreshViewSelected(rowViews, token);
            } else {
                rowViews = new RemoteViews(packageName, R.layout.widget_row_no_animation);
                rowViews.setDisplayedChild(R.id.viewFlipper, 0); // flip to show the button view
                refreshViewUnSelected(rowViews, token);
            }

            return rowViews;
        }

        public RemoteViews getLoadingView() {
            // Returning null lets the host use its default loading view.
            return null;
        }

        public int getViewTypeCount() {
            return 2;
        }

        public long getItemId(int position) {
            // Ids are row positions, so a token's id changes whenever sorting moves it.
            return position;
        }

        public boolean hasStableIds() {
            return true;
        }

        public int getCount() {
            // Also capped here so the count stays within 50 even if reload failed before trimming
            // the list.
            return Math.min(MAX_NUMBER_OF_APPS, tokens.size());
        }

        public void onDataSetChanged() {
            // The host calls this after notifyAppWidgetViewDataChanged, such as the call made by
            // DataChangedReceiver.
            reload();
        }

        private void reload() {
            try {
                this.tokens = tokensCollection.getVisibleApps();

                // Sorts the returned list in place with the injected comparator, so the first 50
                // kept below are the first in that order.
                Collections.sort(this.tokens, comparator);

                if (this.tokens.size() > 0) {
                    int numberToDisplay = Math.min(this.tokens.size(), MAX_NUMBER_OF_APPS);
                    // With 73 visible tokens, numberToDisplay is 50 and the list becomes a view of
                    // the first 50.
                    this.tokens = this.tokens.subList(0, numberToDisplay);

                    // Each reload re-requests assets for every shown token; put overwrites any
                    // entry already cached for the same id.
                    for (Token app : this.tokens) {
                        configLoader.loadImage(app, AssetType.LOGO, new Function1<Bitmap, Unit>() {
                            @Override
                            public Unit invoke(Bitmap icon) {
                                // A null logo leaves the cache untouched, so the row keeps any
                                // earlier icon, or shows none.
                                if (icon == null) return Unit.INSTANCE;
                                // Halves both sides, for example 128x128 to 64x64, which quarters
                                // the cached byte count.
                                Bitmap imageScale = Bitmap.createScaledBitmap(icon,
                                        icon.getWidth() / 2,
                                        icon.getHeight() / 2,
                                        true);
                                addAppIconToMemoryCache(app, imageScale);
                                return Unit.INSTANCE;
                            }
                        });

                        configLoader.loadConfig(app, new Function1<Config, Unit>() {
                            @Override
                            public Unit invoke(Config config) {
                                // A null config is skipped, and the row then keeps the layout's
                                // default colours.
                                if (config != null) configMemoryCache.put(app.getId(), config);
                                return Unit.INSTANCE;
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged. tokens keeps whatever was last assigned; if the sort
                // throws, that is the full unsorted list, and getCount still caps it at 50.
                Log.logException(e);
            }
        }

        /**
         * Builds the code face: the current code or a placeholder, colours from the cached config,
         * and click intents for copy and close.
         */
        public void refreshViewSelected(final RemoteViews rowViews, final Token token) {
            final String appId = token.getId();
            String bodyText;
            try {
                bodyText = token.getOtp();
            } catch (CryptoException e) {
                Log.logException(e);
                ActivityHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(
                                context,
                                R.string.toast_error_corrupted_account,
                                Toast.LENGTH_SHORT).show();
                    }
                });

                AccountEvent event = EventFactory.createEvent(EventType.ACCOUNT_CORRUPTED);
                event.setInfoFromToken(token);
                analyticsController.sendAccountEvent(event);

                bodyText = "------";
            }
            final Config config = configMemoryCache.get(token.getId());

            if (config != null) {
                int bgColor = config.getBackgroundColorInt();
                // The arrow button gets a darker shade of the row colour (amount 10f) so it stands
                // out from the row.
                int arrowBgColor = ColorHelper.darken(bgColor, 10f);
                float luminance = ColorHelper.getLuminance(bgColor);

                rowViews.setTextColor(R.id.textViewToken, config.getTokenColorInt());
                rowViews.setInt(R.id.widgetRowLayoutSelected,
                        METHOD_NAME_SET_BACKGROUND_COLOR, bgColor);
                rowViews.setInt(R.id.btnRightArrow,
                        METHOD_NAME_SET_BACKGROUND_COLOR, arrowBgColor);
                // Below 0.5 luminance the background counts as dark and the white arrow is used;
                // otherwise the black one.
                if (luminance < 0.5f) {
                    rowViews.setImageViewResource(R.id.btnRightArrow,
                            R.drawable.close_arrow_white);
                } else {
                    rowViews.setImageViewResource(R.id.btnRightArrow,
                            R.drawable.close_arrow_black);
                }
            }

            // Fill-in intents are merged with the list's click template, so each button carries
            // only its own token id.
            rowViews.setOnClickFillInIntent(R.id.btnCopyPaste,
                    AuthyWidgetProvider.getCopyPasteIntent(appId));
            rowViews.setOnClickFillInIntent(R.id.btnRightArrow,
                    AuthyWidgetProvider.getCloseAppIntent(appId));

            rowViews.setTextViewText(R.id.textViewToken, bodyText);
        }

        /**
         * Builds the name face: account name, cached icon, and colours from the cached config.
         * Both the arrow and the name open the token.
         */
        public void refreshViewUnSelected(RemoteViews rowViews, final Token token) {
            final String appId = token.getId();
            Bitmap appIcon = getAppIconFromMemCache(token);
            final Config config = configMemoryCache.get(token.getId());

            if (config != null) {
                int bgColor = config.getBackgroundColorInt();
                float luminance = ColorHelper.getLuminance(bgColor);

                rowViews.setTextColor(R.id.textViewAccountName, config.getTokenColorInt());
                rowViews.setInt(R.id.widgetRowLayoutUnselected,
                        METHOD_NAME_SET_BACKGROUND_COLOR, bgColor);
                if (luminance < 0.5f) {
                    rowViews.setImageViewResource(R.id.btnLeftArrow,
                            R.drawable.close_arrow_white);
                } else {
                    rowViews.setImageViewResource(R.id.btnLeftArrow,
                            R.drawable.close_arrow_black);
                }
            }

            rowViews.setOnClickFillInIntent(R.id.btnLeftArrow,
                    AuthyWidgetProvider.getOpenAppIntent(appId));
            rowViews.setOnClickFillInIntent(R.id.textViewAccountName,
                    AuthyWidgetProvider.getOpenAppIntent(appId));

            rowViews.setTextViewText(R.id.textViewAccountName, token.getName());
            // appIcon is null when the logo callback has not stored an icon for this id, which
            // leaves the image view empty.
            rowViews.setImageViewBitmap(R.id.imageViewAccountIcon, appIcon);
        }

        /**
         * Keyed by token id, so a later icon for the same token replaces the earlier one.
         */
        public void addAppIconToMemoryCache(Token token, Bitmap icon) {
            bitmapMemoryCache.put(token.getId(), icon);
        }

        public Bitmap getAppIconFromMemCache(Token token) {
            return bitmapMemoryCache.get(token.getId());
        }
    }
}
