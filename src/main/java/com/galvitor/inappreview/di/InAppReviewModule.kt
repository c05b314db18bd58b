/*
 * Registers Koin singletons for the in-app review feature. It builds one Play Core ReviewManager
 * from the injected Context. That same instance is resolved by get() into LaunchInAppReview, along
 * with preferences, a coroutine context provider and a tracker. ShouldShowInAppReview draws on
 * remote config, preferences and the store from the wider Koin graph.
 */
package com.galvitor.inappreview.di

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.galvitor.inappreview.usecase.LaunchInAppReview
import com.galvitor.inappreview.usecase.ShouldShowInAppReview
import org.koin.core.module.Module
import org.koin.dsl.module

val inAppReviewModule: Module = module {
    // A single ReviewManager is shared across the graph rather than created per request.
    single<ReviewManager> {
        val manager = ReviewManagerFactory.create(get<Context>())
        manager
    }
    single {
        LaunchInAppReview(
            manager = get(),
            sharedPreferences = get(),
            coroutineContextProvider = get(),
            tracker = get()
        )
    }

    single {
        ShouldShowInAppReview(
            remoteConfigHelper = get(),
            sharedPreferences = get(),
            store = get()
        )
    }
}
