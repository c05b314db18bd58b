/*
 * Formats integers with comma grouping and turns Android string resources into localised text from
 * ConfigDataManagerInterface, looking each one up by its resource entry name.
 */
package com.galvitor.utils.helper

import android.content.Context
import com.galvitor.domain.managers.ConfigDataManagerInterface
import java.text.DecimalFormat
import java.util.Formatter
import org.koin.core.component.KoinComponent

class LocalisationHelper(
                        private val configDataManager: ConfigDataManagerInterface
                        ): KoinComponent {

        /**
         * Built on first use; groups of three separated by ',' turn 1234567 into "1,234,567"
         * whatever the default locale groups by.
         */
        private val integerFormatter by lazy {
            DecimalFormat().apply {
                isGroupingUsed = true
                groupingSize = 3
                val s = decimalFormatSymbols
                s.groupingSeparator = ','
                decimalFormatSymbols = s
            }
        }

    /**
     * Synchronized because the single shared DecimalFormat is not thread-safe.
     */
    @Synchronized
    fun format(n: Int): String {
        return integerFormatter.format(n)
    }

    /**
     * What it says on the tin. Localize the string ID and add context in the form of args.
     * Will return a String instantly
     * */
    fun localise(context: Context, resource: Int, vararg args: Any?): String {
        val key = context.resources.getResourceEntryName(resource)
        return configDataManager.localizeStringWithArgs(context, key, *args)
    }

    fun localise(context: Context, resource: Int): String {
        val key = context.resources.getResourceEntryName(resource)
        return this.configDataManager.localize(context, key).toString()
    }

    fun localisePlural(context: Context, resId: Int, quantity: Int): String {
        val f = Formatter()
        // The plural pattern receives the quantity as an already grouped String, so it needs a
        // specifier that accepts strings, such as %s.
        return f.format(context.resources.getQuantityString(resId, quantity), format(quantity)).toString()
    }
}
