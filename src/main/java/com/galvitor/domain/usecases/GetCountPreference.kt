/*
 * Reads a count stored under a key as "count_timeInMillis" and returns it only when the saved time
 * falls on the current calendar day, otherwise zero.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.persistence.KeyValueDatabase
import com.galvitor.utils.factories.CalendarFactory

import java.util.Calendar

class GetCountPreference(
    private val sharedPreferences: KeyValueDatabase,
    private val calendarFactory: CalendarFactory
) {

    fun execute(key: String): Int {
        val currentDate: Calendar = calendarFactory.create()
        val savedValue: String = sharedPreferences.getString(key)

        // An empty saved value yields 0 without any parsing.
        return when (savedValue.isNotEmpty()) {
            true -> checkCount(savedValue, currentDate)
            false -> 0
        }
    }

    /*
        The value is stored as: "count_timeInMillis".
        The count only applies when the saved time is on the same day as the current date.
    */
    private fun checkCount(savedValue: String, currentDate: Calendar): Int {
        // The count is the text before the first underscore and the time is the text after the
        // last one.
        val count = savedValue.split("_").first().toInt()
        val savedDate = calendarFactory.create()
        savedDate.timeInMillis = savedValue.split("_").last().toLong()

        // Compares year, month and day of month, so a count saved at 23:59 reads as 0 at 00:01 the
        // next day.
        return when (
            currentDate.get(Calendar.YEAR) == savedDate.get(Calendar.YEAR) &&
            currentDate.get(Calendar.MONTH) == savedDate.get(Calendar.MONTH) &&
            currentDate.get(Calendar.DAY_OF_MONTH) == savedDate.get(Calendar.DAY_OF_MONTH)
        ) {
            true -> count
            false -> 0
        }
    }
}
