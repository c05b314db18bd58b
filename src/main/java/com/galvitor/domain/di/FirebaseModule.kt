/*
 * Supplies Firebase analytics, authentication and realtime database handles through plain getter
 * methods; analytics and auth come from the default Firebase app's shared instances.
 */
package com.galvitor.domain.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.database.FirebaseDatabase

/**
 *
 * Provides [FirebaseAnalytics], [FirebaseAuth], and [FirebaseDatabase] dependencies.
 */
class FirebaseModule {

    fun firebaseAnalytics(): FirebaseAnalytics = Firebase.analytics

    fun firebaseAuth(): FirebaseAuth = FirebaseAuth.getInstance()

    fun firebaseDatabase(): FirebaseDatabase {
        // Passing an explicit URL selects that database instance instead of the app's default one.
        return FirebaseDatabase.getInstance("https://feedback-database.example")
    }
}
