// Stand-in for DBFlow's ModelAdapter (DBFlow is not served by any registry; its generated adapters
// are replaced by reflection over the model's @Column and @PrimaryKey fields).
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves, deletes and reads the rows of one model class; every value goes to SQLite as a parameter.
 * A model class needs a no-argument constructor.
 */
public class ModelAdapter<T> {
    private final Class<T> modelClass;
    private final String tableName;
    private final List<Field> columns = new ArrayList<>();
    private Field primaryKey;

    public ModelAdapter(Class<T> modelClass) {
        this.modelClass = modelClass;
        Table table = modelClass.getAnnotation(Table.class);
        tableName = table != null && !table.name().isEmpty() ? table.name() : modelClass.getSimpleName();
        for (Class<?> type = modelClass; type != null && type != BaseModel.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                boolean key = field.isAnnotationPresent(PrimaryKey.class);
                if ((key || field.isAnnotationPresent(Column.class)) && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    columns.add(field);
                    if (key) {
                        primaryKey = field;
                    }
                }
            }
        }
    }

    public void createTable(SQLiteDatabase database) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(tableName).append("` (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            sql.append(i > 0 ? ", `" : "`").append(field.getName()).append("` ").append(sqlType(field.getType()));
            if (field == primaryKey) {
                sql.append(" PRIMARY KEY");
            }
        }
        database.execSQL(sql.append(")").toString());
    }

    public void save(T model) {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            Object value = get(field, model);
            String name = field.getName();
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Integer || value instanceof Long) {
                values.put(name, ((Number) value).longValue());
            } else if (value instanceof Float || value instanceof Double) {
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                values.put(name, value.toString());
            }
        }
        FlowManager.getWritableDatabase().insertWithOnConflict(tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(T model) {
        if (primaryKey == null) {
            throw new IllegalStateException(tableName + " has no @PrimaryKey");
        }
        Object key = get(primaryKey, model);
        if (key instanceof Boolean) {
            key = (Boolean) key ? 1 : 0;
        }
        FlowManager.getWritableDatabase().delete(tableName, "`" + primaryKey.getName() + "` = ?",
                new String[]{String.valueOf(key)});
    }

    public List<T> queryList() {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = FlowManager.getWritableDatabase().query(tableName, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to read " + tableName, e);
        }
        return models;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        }
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        } else if (type == byte[].class) {
            return "BLOB";
        } else if (type == String.class) {
            return "TEXT";
        }
        throw new IllegalArgumentException("Unsupported column type " + type);
    }
}
