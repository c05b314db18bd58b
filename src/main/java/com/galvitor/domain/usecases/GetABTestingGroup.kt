/*
 * Picks the A/B testing group: a BASELINE or VARIANT_A debug override wins outright, while AUTO
 * defers to the remote config flag.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.abtesting.ABTestingDebugSetting
import com.galvitor.data.models.abtesting.ABTestingGroup
import com.galvitor.utils.helper.RemoteConfigHelper
import javax.inject.Inject

class GetABTestingGroup @Inject constructor(
    private val getDebugSetting: GetABTestingDebugSetting,
    private val remoteConfig: RemoteConfigHelper
) {

    fun execute(): ABTestingGroup {
        return when (getDebugSetting.execute()) {
            ABTestingDebugSetting.BASELINE -> ABTestingGroup.BASELINE
            ABTestingDebugSetting.VARIANT_A -> ABTestingGroup.VARIANT_A
            // The when is an expression with no else, so a new debug setting value will not
            // compile until it gets a branch here.
            ABTestingDebugSetting.AUTO -> {
                when {
                    remoteConfig.abTestingBaseline -> ABTestingGroup.BASELINE
                    else -> ABTestingGroup.VARIANT_A
                }
            }
        }
    }
}
