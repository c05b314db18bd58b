package com.galvitor.domain.managers

import android.content.Context
import android.content.res.Configuration
import com.galvitor.android.modules.redux.FashionStore
import java.util.Locale

/**
 * Applies the user's language from the store to a context's resources.
 */
object LocaleManager {

    /**
     * Updates the given context's configuration in place and returns it, so it serves both as an
     * attachBaseContext wrapper and as a plain refresh of an activity's resources.
     */
    @JvmStatic
    fun updateLanguage(context: Context): Context {
        val locale = Locale(FashionStore.state.userState.languageParameter)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        return context
    }
}
