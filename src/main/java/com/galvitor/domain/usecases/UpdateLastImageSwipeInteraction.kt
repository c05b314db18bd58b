/*
 * Saves the current time, in epoch milliseconds, under a fixed key in the key-value database.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.persistence.KeyValueDatabase
import java.util.Calendar

class UpdateLastImageSwipeInteraction(private val database: KeyValueDatabase) {
  fun execute() {
    val today = Calendar.getInstance()
    database.put("image_swipe_last_interaction", today.timeInMillis)
  }
}
