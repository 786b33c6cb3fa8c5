// Stand-in for DBFlow's query language (DBFlow is not served by any registry): the one query the
// app needs, every row of a model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * {@code SQLite.select().from(Model.class).queryList()}.
 */
public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select();
    }

    public static final class Select {
        public <T> From<T> from(Class<T> modelClass) {
            return new From<>(modelClass);
        }
    }

    public static final class From<T> {
        private final Class<T> modelClass;

        From(Class<T> modelClass) {
            this.modelClass = modelClass;
        }

        public List<T> queryList() {
            return FlowManager.getModelAdapter(modelClass).queryList();
        }
    }
}
