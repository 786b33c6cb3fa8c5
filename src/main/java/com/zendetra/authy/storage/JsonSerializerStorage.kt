package com.zendetra.authy.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.reflect.TypeToken
import com.zendetra.authy.models.JsonSerializerFactory

/**
 * Keeps one value of type T as JSON in the preferences file called [name].
 */
class JsonSerializerStorage<T>(context: Context, private val typeToken: TypeToken<T>, name: String) {

    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Returns null when nothing is stored.
     */
    fun load(): T? = preferences.getString(VALUE, null)?.let {
        JsonSerializerFactory.get().fromJson<T>(it, typeToken.type)
    }

    fun save(value: T) = preferences.edit {
        putString(VALUE, JsonSerializerFactory.get().toJson(value, typeToken.type))
    }

    fun clear() = preferences.edit {
        remove(VALUE)
    }

    companion object {
        private const val VALUE = "value"
    }
}
