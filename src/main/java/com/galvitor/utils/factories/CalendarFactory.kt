/*
 * Returns Calendar.getInstance(), the current time in the default time zone and locale, on each
 * call.
 */
package com.galvitor.utils.factories

import java.util.Calendar

class CalendarFactory {
    fun create(): Calendar = Calendar.getInstance()
}
