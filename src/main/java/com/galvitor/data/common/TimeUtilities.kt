package com.galvitor.data.common

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * The clock in one place: epoch milliseconds and local date-times in the device's time zone.
 */
fun now(): Long = System.currentTimeMillis()

fun nowLocalDateTime(): LocalDateTime = LocalDateTime.now()

val currentZoneOffset: ZoneOffset
    get() = ZoneId.systemDefault().rules.getOffset(Instant.now())

fun createLocalDateTimeOfEpochMilli(epochMilli: Long): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMilli), ZoneId.systemDefault())

fun createEpochMilliFromLocalDateTime(localDateTime: LocalDateTime): Long =
    localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
