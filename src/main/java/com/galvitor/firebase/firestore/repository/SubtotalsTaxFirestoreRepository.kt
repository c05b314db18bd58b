/*
 * Loads the tax text for the shopping bag for one country and language through FirestoreHelper and
 * converts it to the core SubtotalsTax. A missing document, an object that cannot be mapped and
 * any exception all end in a default SubtotalsTax().
 */
package com.galvitor.firebase.firestore.repository

import com.google.firebase.firestore.DocumentSnapshot
import com.galvitor.core.models.shoppingbag.SubtotalsTax
import com.galvitor.firebase.firestore.FirestoreHelper
import com.galvitor.firebase.firestore.models.FirestoreModel
import com.galvitor.repositories.SubtotalsTaxRepository
import timber.log.Timber

class SubtotalsTaxFirestoreRepository(
    private val firestore: FirestoreHelper
) : SubtotalsTaxRepository {

    override suspend fun getSubtotalsTax(country: String, language: String): SubtotalsTax {
        return try {
            // The document id joins the two inputs with an underscore, so "GB" and "en" look up
            // "GB_en" in tax_information.
            val document = getDocumentFor(country, language)

            toShoppingBagModel(document)
        } catch (exception: Exception) {
            Timber.e(exception)
            SubtotalsTax()
        }
    }

    /**
     * Firestore collection: tax_information
     */
    private suspend fun getDocumentFor(country: String, language: String): DocumentSnapshot? =
        firestore.getDocumentFromCollection("tax_information", country + "_" + language)

    /**
     * Only the message changes: each "<br>" becomes a newline, while summary and title pass
     * through as stored.
     */
    private fun toShoppingBagModel(document: DocumentSnapshot?) =
        document?.toObject(FirestoreModel.SubtotalsTax::class.java)?.let { model ->
            SubtotalsTax(
                model.summary,
                model.title,
                model.message.replace("<br>", "\n")
            )
        } ?: SubtotalsTax()
}
