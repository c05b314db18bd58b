/*
 * Thin suspend wrappers over Firestore: each call finds a collection by name, starts the task and
 * waits for it with await, which passes any task failure on to the caller.
 */
package com.galvitor.firebase.firestore

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.galvitor.firebase.firestore.models.FirestoreModel
import kotlinx.coroutines.tasks.await

class FirestoreHelper(private val firestore: FirebaseFirestore) {

    suspend fun addDataToCollection(collection: String, data: FirestoreModel) {
        // add saves the data under a document id that Firestore generates, and the returned
        // reference is dropped.
        firestore.collection(collection).add(data).await()
    }

    suspend fun getDocumentFromCollection(collection: String, path: String): DocumentSnapshot {
        return firestore.collection(collection).document(path).get().await()
    }
}
