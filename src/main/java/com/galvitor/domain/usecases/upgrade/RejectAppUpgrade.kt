/*
 * Saves a rejected upgrade response stamped with the current time, so the recommended-upgrade
 * check waits a full snooze window from now before asking again.
 */
package com.galvitor.domain.usecases.upgrade

import com.galvitor.data.common.nowLocalDateTime
import com.galvitor.data.models.config.AppUpgradeResponse
import com.galvitor.data.models.config.UserResponse
import com.galvitor.data.persistence.PreferencesData

class RejectAppUpgrade(private val preferencesData: PreferencesData) {

    operator fun invoke() {
        preferencesData.appUpgradeResponse.setValueBlocking(
                AppUpgradeResponse(UserResponse.REJECTED, nowLocalDateTime()))
    }
}
