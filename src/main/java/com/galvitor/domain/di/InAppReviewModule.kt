package com.galvitor.domain.di

import android.content.Context
import com.galvitor.domain.usecases.LaunchInAppReview
import com.galvitor.domain.usecases.ShouldShowInAppReview
import org.koin.dsl.module
import qb.PlayReviewClient
import qb.ReviewManager
import qb.ReviewManagerImpl

val inAppReviewModule = module {
    // The cast binds this singleton under ReviewManager, so get() calls asking for that type
    // resolve to it.
    single {
        val context = get<Context>()
        // Prefer the application context, falling back to the injected one
        ReviewManagerImpl(PlayReviewClient(context.applicationContext ?: context)) as ReviewManager
    }

    single {
        LaunchInAppReview(get(), get(), get(), get())
    }

    single {
        ShouldShowInAppReview(get(), get(), get())
    }
}
