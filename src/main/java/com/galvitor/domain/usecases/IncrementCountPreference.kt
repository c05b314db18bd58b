/*
 * Keeps a per-day counter under the given key, stored as "count_timestamp" with the timestamp in
 * milliseconds. execute reads the stored value, and checkCount either increments it when the
 * stored time falls on the same calendar day as now or resets it to 1. Every write replaces the
 * timestamp with the current time. The synchronously flag only chooses putSynchronously over put
 * for that write.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.utils.factories.CalendarFactory
import java.util.Calendar

class IncrementCountPreference
constructor(
    private val sharedPreferences: KeyValueDatabase,
    private val calendarFactory: CalendarFactory
) {

    fun execute(key: String, synchronously: Boolean = false) {
        val todaysDate = calendarFactory.create()
        val currentValue = sharedPreferences.getString(key)

        when {
            // An empty stored value starts the count at 1.
            currentValue.isEmpty() -> resetCount(key, todaysDate, synchronously)
            else -> checkCount(key, currentValue, todaysDate, synchronously)
        }
    }

    private fun checkCount(key: String, currentValue: String, todaysDate: Calendar, synchronously: Boolean) {
        // Example: "3_" with a time from earlier today becomes "4_" plus now, while "3_" with
        // yesterday's time becomes "1_" plus now. A value not in this form makes the parse calls
        // throw NumberFormatException, which is not caught here.
        val count = Integer.parseInt(currentValue.split("_").first())
        val dateToCheckAgainst = calendarFactory.create().apply {
            timeInMillis = java.lang.Long.parseLong(currentValue.split("_").last())
        }
        if (todaysDate.get(Calendar.YEAR) == dateToCheckAgainst.get(Calendar.YEAR) &&
            todaysDate.get(Calendar.MONTH) == dateToCheckAgainst.get(Calendar.MONTH) &&
            todaysDate.get(Calendar.DATE) == dateToCheckAgainst.get(Calendar.DATE)
        ) {
            // is same date, so increment count
            incrementCount(key, count, todaysDate, synchronously)
        } else {
            // is different date, so reset count
            resetCount(key, todaysDate, synchronously)
        }
    }

    private fun incrementCount(key: String, count: Int, todaysDate: Calendar, synchronously: Boolean) {
        val newCount = count + 1
        updateCountInPreferences(key, "$newCount" + "_" + "${todaysDate.timeInMillis}", synchronously)
    }

    private fun resetCount(key: String, todaysDate: Calendar, synchronously: Boolean) {
        updateCountInPreferences(key, "1_${todaysDate.timeInMillis}", synchronously)
    }

    private fun updateCountInPreferences(key: String, value: String, synchronously: Boolean) {
        if (synchronously) {
            sharedPreferences.putSynchronously(key, value)
        } else {
            sharedPreferences.put(key, value)
        }
    }
}
