/*
 * Registers Koin factories that build a fresh presenter per request for each in-app feedback view;
 * callers pass the view as a parameter, and the remaining constructor arguments are resolved from
 * the Koin graph.
 */
package com.galvitor.inappfeedback.feature.di

import com.galvitor.inappfeedback.feature.fragment.AcknowledgementView
import com.galvitor.inappfeedback.feature.fragment.CustomFeedbackView
import com.galvitor.inappfeedback.feature.fragment.EnjoyingTheAppView
import com.galvitor.inappfeedback.feature.presenter.AcknowledgementPresenter
import com.galvitor.inappfeedback.feature.presenter.CustomFeedbackPresenter
import com.galvitor.inappfeedback.feature.presenter.EnjoyingTheAppPresenter
import com.galvitor.tracking.enums.DialogResponse
import org.koin.dsl.module

val inAppFeedbackFeatureModule = module {

    factory { (view: EnjoyingTheAppView) -> EnjoyingTheAppPresenter(view, get(), get()) }

    // Parameters destructure by position, so callers must pass the view first, then the
    // DialogResponse.
    factory { (view: CustomFeedbackView, response: DialogResponse) ->
        CustomFeedbackPresenter(view, response, get(), get(), get())
    }

    factory { (view: AcknowledgementView) -> AcknowledgementPresenter(view, get()) }
}
