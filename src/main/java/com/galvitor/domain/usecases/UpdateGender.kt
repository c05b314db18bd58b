/*
 * Applies a chosen gender in four steps, in this order: persist it with saveGender, update the
 * gender state, call the fentetec manager and send the gender's value to the tracker.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.GenderStateModifier
import com.galvitor.data.models.Gender
import com.galvitor.data.models.trackers.Tracker
import com.galvitor.domain.managers.FentetecManagerInterface

class UpdateGender(private val genderStateModifier: GenderStateModifier,
                   private val tracker: Tracker,
                   private val saveGender: SaveGender,
                   private val fentetecManager: FentetecManagerInterface) {
    fun execute(gender: Gender) {
        saveGender.execute(gender)
        genderStateModifier.update(gender)
        fentetecManager.setGender()
        tracker.setGender(gender.value)
    }
}
