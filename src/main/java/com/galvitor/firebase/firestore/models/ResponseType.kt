package com.galvitor.firebase.firestore.models

/**
 * Users can be presented with two types of [ResponseType].
 */
enum class ResponseType {
    /**
     * Firestore maps enums by name, so renaming a constant changes the stored value.
     */
    POSITIVE, NEGATIVE
}
