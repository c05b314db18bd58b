/*
 * Picks the user's A/B testing group: a debug override from GetABTestingDebugSetting wins, and
 * only AUTO consults remote config.
 */
package com.galvitor.tracking.usecase

import com.galvitor.core.models.abtesting.ABTestingDebugSetting
import com.galvitor.core.models.abtesting.ABTestingGroup
import com.galvitor.firebase.remoteconfig.RemoteConfigHelper

class GetABTestingGroup(
    private val getDebugSetting: GetABTestingDebugSetting,
    private val remoteConfig: RemoteConfigHelper
) {
    /**
     * If the user has selected baseline or variantA, we return that, otherwise we get from remote config
     */
    fun execute(): ABTestingGroup {
        return when (getDebugSetting.execute()) {
            ABTestingDebugSetting.BASELINE -> ABTestingGroup.BASELINE
            ABTestingDebugSetting.VARIANT_A -> ABTestingGroup.VARIANT_A
            // With AUTO, a true ab_testing_baseline flag gives BASELINE and a false one gives
            // VARIANT_A, so the remote flag decides only when no override is stored.
            ABTestingDebugSetting.AUTO -> {
                if (remoteConfig.getBool("ab_testing_baseline")) {
                    ABTestingGroup.BASELINE
                } else {
                    ABTestingGroup.VARIANT_A
                }
            }
        }
    }
}
