/*
 * Declares what a pre-home screen must display: the country, language and currency selection, a
 * modal and agreement, the loading state and the connection and resource error dialogs.
 */
package com.galvitor.ui.views.home

import com.galvitor.data.models.config.AppConfig
import com.galvitor.ui.base.BaseView

interface PreHomeView : BaseView {
    fun showSelection(countryCode: String, languageCode: String, currencyCode: String)
    fun showModal(show: Boolean)
    fun closeModal()
    fun showAgreement()
    fun updateLanguage(config: AppConfig)
    fun showLoading()
    fun hideLoading()
    fun showConnectionErrorDialog()
    fun showResourceErrorDialog()
}
