/*
 * Koin module that provides one shared FirebaseAuth, built from the FirebaseApp in the container,
 * and a new anonymous sign-in use case on each injection.
 */
package com.galvitor.firebase.auth.di

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.galvitor.firebase.auth.usecase.FirebaseAuthenticateAnonymously
import org.koin.dsl.module

val firebaseAuthModule = module {
    // General start up
    single { Firebase.auth(get()) }

    // Use Cases
    factory {
        FirebaseAuthenticateAnonymously(
            firebaseAuth = get(),
            store = get(),
            contextProvider = get()
        )
    }
}
