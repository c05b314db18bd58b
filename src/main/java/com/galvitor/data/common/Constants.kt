package com.galvitor.data.common

/**
 * Debug switches set from the debug overlay. They live for the process only. A negative time
 * machine day means no date has been picked yet.
 */
object Constants {
    @JvmField var DEBUG_AUTO_LOGIN = false
    @JvmField var TIME_MACHINE = false
    @JvmField var TIME_MACHINE_DATE_YEAR = -1
    @JvmField var TIME_MACHINE_DATE_MONTH = -1
    @JvmField var TIME_MACHINE_DATE_DAY = -1
    @JvmField var TIME_MACHINE_TIME_HOUR = 0
    @JvmField var TIME_MACHINE_TIME_MINUTE = 0
}
