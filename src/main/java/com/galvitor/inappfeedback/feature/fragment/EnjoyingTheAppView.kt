/*
 * Contract the presenter uses to drive this screen: greet the user, navigate onward, or close.
 */
package com.galvitor.inappfeedback.feature.fragment

import com.galvitor.core.base.BaseView
import com.galvitor.tracking.enums.DialogResponse

interface EnjoyingTheAppView : BaseView {
    fun showUsersName(name: String)
    fun navigateToCustomFeedbackDialog(response: DialogResponse)
    fun closeDialog()
}
