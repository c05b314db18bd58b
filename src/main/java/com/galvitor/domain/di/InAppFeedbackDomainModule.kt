/*
 * Registers two feedback use cases in Koin, each built fresh per request with arguments resolved
 * by type.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.ShouldShowInAppFeedback
import com.galvitor.domain.usecases.SubmitFeedback
import org.koin.dsl.module

val inAppFeedbackDomainModule = module {
    factory {
        ShouldShowInAppFeedback(get(), get(), get(), get())
    }

    factory {
        SubmitFeedback(get(), get())
    }
}
