/*
 * Decides whether the image swipe hint should show by adding WEEKS_THRESHOLD weeks to the stored
 * last-interaction time and comparing the result with now.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.persistence.KeyValueDatabase

import java.util.Calendar

class ShouldShowImageSwipeHint(private val database: KeyValueDatabase) {
    fun execute(): Boolean {
        val currentDate = Calendar.getInstance()

        val lastPromptDate = Calendar.getInstance()
        lastPromptDate.timeInMillis = database.getLong("image_swipe_last_interaction")
        lastPromptDate.add(Calendar.WEEK_OF_YEAR, WEEKS_THRESHOLD)

        // Example: an interaction at day 0 gives a cutoff at day 14, and the method returns true
        // only after that moment.
        return currentDate.after(lastPromptDate)
    }

    private companion object {
        // Do not show the hint again for 2 weeks after the last interaction
        const val WEEKS_THRESHOLD = 2
    }
}
