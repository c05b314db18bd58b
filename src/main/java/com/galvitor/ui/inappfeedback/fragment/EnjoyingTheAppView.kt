/*
 * Lists the callbacks the presenter uses to show a name, close the dialog, or move on with a
 * response.
 */
package com.galvitor.ui.inappfeedback.fragment

import com.galvitor.ui.base.BaseView
import com.galvitor.ui.tracking.DialogResponse

interface EnjoyingTheAppView : BaseView {
    fun closeDialog()
    fun navigateToCustomFeedbackDialog(response: DialogResponse)
    fun showUsersName(name: String)
}
