/*
 * Maintains a per-key daily counter stored as "<count>_<timeInMillis>". execute starts an empty
 * key at 1. Otherwise checkCount increments the count when the saved timestamp is on the current
 * calendar day and resets it to 1 when it is not. Every path ends in updateCountInPreferences,
 * which writes synchronously only when the caller asks.
 */
package com.galvitor.sharedpreferences.usecase

import com.galvitor.sharedpreferences.KeyValueDatabase
import java.util.Calendar

// Stored values have the form "<count>_<timeInMillis>".
private const val VALUE_DELIMITER = "_"

class IncrementCountPreference(private val sharedPreferences: KeyValueDatabase) {

    /**
     * Setting putCountSynchronously makes the write go through putSynchronously, so it reaches
     * storage before execute returns.
     */
    fun execute(key: String, putCountSynchronously: Boolean = false) {
        val currentDate = Calendar.getInstance()
        val countPreference = sharedPreferences.getString(key)
        if (countPreference.isEmpty()) {
            resetCount(key, currentDate, putCountSynchronously)
        } else {
            checkCount(key, countPreference, currentDate, putCountSynchronously)
        }
    }

    private fun checkCount(key: String, savedValue: String, currentDate: Calendar, putCountSynchronously: Boolean) {
        // Parsing matches GetCountPreference, so a malformed value throws here too.
        val count = savedValue.split(VALUE_DELIMITER).first().toInt()
        val date = Calendar.getInstance().apply { timeInMillis = savedValue.split(VALUE_DELIMITER).last().toLong() }

        // The day check uses the default time zone, so a count saved just before local midnight
        // restarts just after.
        if (currentDate.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
            currentDate.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
            currentDate.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH)
        ) {
            incrementCount(key, count, currentDate, putCountSynchronously)
        } else {
            resetCount(key, currentDate, putCountSynchronously)
        }
    }

    private fun incrementCount(key: String, currentCount: Int, currentDate: Calendar, putCountSynchronously: Boolean) {
        // E.g. a saved "2_<earlier today>" becomes "3_<now>"; the timestamp is replaced on every
        // write.
        val incrementedValue = "${currentCount + 1}$VALUE_DELIMITER${currentDate.timeInMillis}"
        updateCountInPreferences(key, incrementedValue, putCountSynchronously)
    }

    private fun resetCount(key: String, currentDate: Calendar, putCountSynchronously: Boolean) {
        // Both first use and a new day store 1, because this call itself counts.
        updateCountInPreferences(key, "1$VALUE_DELIMITER${currentDate.timeInMillis}", putCountSynchronously)
    }

    private fun updateCountInPreferences(key: String, value: String, putCountSynchronously: Boolean) {
        when {
            putCountSynchronously -> sharedPreferences.putSynchronously(key, value)
            else -> sharedPreferences.put(key, value)
        }
    }
}
