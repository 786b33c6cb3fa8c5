// Stand-in for DBFlow's FlowManager (DBFlow is not served by any registry): opens the app's
// database over Android's SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zendetra.authy.BuildConfig;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The database is the one that BuildConfig.DB_NAME names (the real library reads it from the app's
 * generated database holder), in the file "{DB_NAME}.db".
 */
public final class FlowManager {
    private static SQLiteOpenHelper helper;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        destroy();
        helper = new SQLiteOpenHelper(context.getApplicationContext(), BuildConfig.DB_NAME + ".db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // each model's table is made on its first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void destroy() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
        adapters.clear();
    }

    public static synchronized SQLiteDatabase getWritableDatabase() {
        if (helper == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return helper.getWritableDatabase();
    }

    /**
     * The adapter of the model class; its table is made if missing.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            adapter = new ModelAdapter<>(modelClass);
            adapter.createTable(getWritableDatabase());
            adapters.put(modelClass, adapter);
        }
        return adapter;
    }
}
