/*
 * Dagger module that opens a private SharedPreferences file and wraps it in
 * UserPreferencesRepository to supply the preferences contract. The provider has no scope
 * annotation, so each injection builds a new repository, and the component must bind a Context.
 */
package com.zendetra.authy.user.di

import android.content.Context

import com.zendetra.authy.user.repository.UserPreferencesRepository
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

import dagger.Module
import dagger.Provides

/**
 * Name of the preferences file; changing it leaves stored values unread.
 */
private const val TOKENS_PREFERENCES_NAME = "com.zendetra.authy.activities.TokensActivity"

@Module
class UserModule {

    @Provides
    fun providesUserPreferencesRepository(context: Context): UserPreferencesRepositoryContract {
        val preferences = context.getSharedPreferences(TOKENS_PREFERENCES_NAME, Context.MODE_PRIVATE)
        return UserPreferencesRepository(preferences)
    }
}
