package com.galvitor.domain.di

import android.content.Context
import com.galvitor.domain.usecases.LaunchInAppReview
import com.galvitor.domain.usecases.ShouldShowInAppReview
import org.koin.dsl.module
import com.google.android.play.core.review.ReviewManagerFactory

val inAppReviewModule = module {
    // Bound under ReviewManager, the type get() calls ask for.
    single {
        val context = get<Context>()
        // Prefer the application context, falling back to the injected one
        ReviewManagerFactory.create(context.applicationContext ?: context)
    }

    single {
        LaunchInAppReview(get(), get(), get(), get())
    }

    single {
        ShouldShowInAppReview(get(), get(), get())
    }
}
