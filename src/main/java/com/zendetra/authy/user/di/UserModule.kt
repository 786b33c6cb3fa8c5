package com.zendetra.authy.user.di

import android.content.Context

import com.zendetra.authy.user.repository.UserPreferencesRepository
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

import dagger.Module
import dagger.Provides

@Module
class UserModule {

    @Provides
    fun providesUserPreferencesRepository(context: Context): UserPreferencesRepositoryContract {
        // Uses the same private file TokenSelector reads, because the repository hands it these
        // preferences.
        val preferences = context.getSharedPreferences("com.zendetra.authy.activities.TokensActivity", Context.MODE_PRIVATE)
        return UserPreferencesRepository(preferences)
    }
}
