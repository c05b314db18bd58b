package com.galvitor.core.resources.helper

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.galvitor.managers.ConfigDataManagerInterface
import java.text.DecimalFormat
import java.util.Formatter
import org.koin.core.component.KoinComponent

/**
 * Lookups use the resource entry name rather than the numeric id; plural quantities are grouped by
 * format, so the plural pattern receives text.
 */
class LocalisationHelper(private val configDataManager: ConfigDataManagerInterface) : KoinComponent {
    /** DecimalFormat instance */
    private val integerFormatter: DecimalFormat by lazy {
        DecimalFormat().apply {
            isGroupingUsed = true
            groupingSize = 3
            // decimalFormatSymbols returns a copy, so the edited symbols must be assigned back to
            // apply.
            val formatSymbols = decimalFormatSymbols
            formatSymbols.groupingSeparator = ','
            decimalFormatSymbols = formatSymbols
        }
    }

    /**
     * DecimalFormat is not thread-safe and this lazy instance is shared, hence the lock; 1234567
     * gives "1,234,567".
     */
    @Synchronized
    fun format(n: Int): String = integerFormatter.format(n)

    /**
     * Retrieves a localised string for a specified string resource
     * @param res String resource identifier
     * @param context the application context
     */
    fun localise(context: Context, @StringRes res: Int): String =
        configDataManager.localize(
            context,
            context.resources.getResourceEntryName(res)
        ).toString()

    /**
     * Retrieves a localised string for a specified string resource with a variable number of Object args
     * @param res String resource identifier
     * @param args replacement args
     * @param context the application context
     */
    fun localise(context: Context, @StringRes res: Int, vararg args: Any): String =
        configDataManager.localizeStringWithArgs(
            context,
            context.resources.getResourceEntryName(res),
            *args
        )

    /**
     * Retrieves a localisable plural string for a specified string resource
     * @param res String resource identifier
     * @param quantity the number to pluralise for
     * @param context the application context
     */
    fun localisePlural(context: Context, @PluralsRes res: Int, quantity: Int): String =
        Formatter().format(
            context.resources.getQuantityString(res, quantity),
            format(quantity)
        ).toString()
}
