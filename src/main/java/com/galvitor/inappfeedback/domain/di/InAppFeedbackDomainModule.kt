/*
 * Registers both feedback use cases as Koin factories, so each lookup builds a new instance with
 * constructor arguments resolved by type.
 */
package com.galvitor.inappfeedback.domain.di

import com.galvitor.inappfeedback.domain.usecase.ShouldShowInAppFeedback
import com.galvitor.inappfeedback.domain.usecase.SubmitFeedback

import org.koin.dsl.module

val inAppFeedbackDomainModule = module {
    factory { ShouldShowInAppFeedback(get(), get(), get(), get()) }
    factory { SubmitFeedback(get()) }
}
