/*
 * Reads ranked designer lists from two Firestore collections and turns them into core
 * PopularDesigner values. Both public getters pass their collection name to one private query,
 * which fetches every document, orders them by position and then drops the position.
 */
package com.galvitor.firebase.firestore.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.galvitor.core.models.PopularDesigner
import com.galvitor.firebase.firestore.models.FirestoreModel
import com.galvitor.repositories.DesignerRepository
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class DesignerFirestoreRepository(private val firestore: FirebaseFirestore) : DesignerRepository {

    /**
     * Firestore collection: popular_designers_mw
     */
    override suspend fun getPopularMenswear(): List<PopularDesigner> =
        getPopularDesigners("popular_designers_mw")

    /**
     * Firestore collection: popular_designers_ww
     */
    override suspend fun getPopularWomenswear(): List<PopularDesigner> =
        getPopularDesigners("popular_designers_ww")

    private suspend fun getPopularDesigners(
        collection: String
    ): List<PopularDesigner> = try {
        // Documents that toObject turns into null are skipped, and a missing position defaults to
        // 0; for example, positions 2, 0, 1 come out in the order 0, 1, 2.
        firestore.collection(collection)
            .get()
            .await()
            .documents
            .mapNotNull { it.toObject(FirestoreModel.PopularDesigner::class.java) }
            .sortedBy { it.position }
            .map { designer -> PopularDesigner(designer.title, designer.href) }
    } catch (exception: Exception) {
        Timber.e(exception)
        // Callers get an empty list both when the read fails and when the collection is empty, and
        // cannot tell the two apart.
        emptyList()
    }
}
