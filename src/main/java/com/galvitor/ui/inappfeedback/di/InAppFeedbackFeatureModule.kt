/*
 * Registers Koin factories for the in-app feedback presenters, so each injection builds a new
 * presenter tied to the caller's view, with the other constructor arguments resolved from the
 * graph.
 */
package com.galvitor.ui.inappfeedback.di

import com.galvitor.ui.inappfeedback.fragment.AcknowledgementView
import com.galvitor.ui.inappfeedback.fragment.CustomFeedbackView
import com.galvitor.ui.inappfeedback.fragment.EnjoyingTheAppView
import com.galvitor.ui.inappfeedback.presenter.AcknowledgementPresenter
import com.galvitor.ui.inappfeedback.presenter.CustomFeedbackPresenter
import com.galvitor.ui.inappfeedback.presenter.EnjoyingTheAppPresenter
import com.galvitor.ui.tracking.DialogResponse
import org.koin.core.module.Module
import org.koin.dsl.module

// Views (and the dialog response) are supplied as parameters when the presenter is injected.
val inAppFeedbackFeatureModule: Module = module {
    // Each get() is resolved by the type of the constructor parameter it fills.
    factory { (view: EnjoyingTheAppView) ->
        EnjoyingTheAppPresenter(
            view,
            get(),
            get(),
            get()
        )
    }
    // Injection parameters are matched by position, so callers must pass the view first and the
    // dialog response second.
    factory { (view: CustomFeedbackView, response: DialogResponse) ->
        CustomFeedbackPresenter(
            view,
            response,
            get(),
            get(),
            get()
        )
    }
    // With no parametersOf view, this factory cannot build the presenter.
    factory { (view: AcknowledgementView) ->
        AcknowledgementPresenter(
            view,
            get()
        )
    }
}
