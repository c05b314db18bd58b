/*
 * Registers the Koin bindings for Firestore: one Firestore instance built from the FirebaseApp in
 * the container, one shared FirestoreHelper, and the repository interfaces bound to their
 * Firestore-backed classes.
 */
package com.galvitor.firebase.firestore.di

import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.galvitor.firebase.firestore.FirestoreHelper
import com.galvitor.firebase.firestore.repository.DesignerFirestoreRepository
import com.galvitor.firebase.firestore.repository.SubtotalsTaxFirestoreRepository
import com.galvitor.repositories.DesignerRepository
import com.galvitor.repositories.SubtotalsTaxRepository
import org.koin.dsl.module

val firestoreModule = module {
    single {
        Firebase.firestore(get<FirebaseApp>())
    }

    single {
        FirestoreHelper(get())
    }

    // factory builds a new repository on every injection, while the single bindings above are each
    // created once per Koin container.
    factory<DesignerRepository> {
        DesignerFirestoreRepository(get())
    }

    factory<SubtotalsTaxRepository> {
        SubtotalsTaxFirestoreRepository(get())
    }
}
