/*
 * Declares the callbacks a pre-home screen implements to show loading, modal and agreement states,
 * selection values, language updates and error dialogs.
 */
package com.galvitor.android.views.home

import com.galvitor.core.base.BaseView
import com.galvitor.core.models.config.AppConfig

interface PreHomeView : BaseView {

    fun showLoading()

    fun hideLoading()

    fun showModal(hasAgreedTerms: Boolean)

    fun closeModal()

    fun showAgreement()

    fun showSelection(country: String, language: String, currency: String)

    fun updateLanguage(appConfig: AppConfig)

    fun showConnectionErrorDialog()

    fun showResourceErrorDialog()
}
