/*
 * Reads a daily counter in the "<count>_<timeInMillis>" format that IncrementCountPreference
 * writes. The count is returned only when its timestamp falls on today's calendar date, so counts
 * from earlier days read as 0.
 */
package com.galvitor.sharedpreferences.usecase

import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.Calendar

// Stored values have the form "<count>_<timeInMillis>".
private const val VALUE_DELIMITER = "_"

class GetCountPreference(private val sharedPreferences: KeyValueDatabase) {
    fun execute(key: String): Int {
        val currentDate = Calendar.getInstance()
        val value = sharedPreferences.getString(key)
        return if (value.isNotEmpty()) {
            checkCount(value, currentDate)
        } else {
            0
        }
    }

    private fun checkCount(savedValue: String, currentDate: Calendar): Int {
        // E.g. "3_<millis>" gives count 3; a non-numeric first part makes toInt throw
        // NumberFormatException.
        val count = savedValue.split(VALUE_DELIMITER).first().toInt()
        val date = Calendar.getInstance().apply { timeInMillis = savedValue.split(VALUE_DELIMITER).last().toLong() }
        // Year, month and day are compared in the default time zone, so a count saved just before
        // local midnight reads as 0 just after.
        return if (currentDate.get(Calendar.YEAR) != date.get(Calendar.YEAR) ||
            currentDate.get(Calendar.MONTH) != date.get(Calendar.MONTH) ||
            currentDate.get(Calendar.DAY_OF_MONTH) != date.get(Calendar.DAY_OF_MONTH)
        ) {
            0
        } else {
            count
        }
    }
}
