/*
 * Enumerates the two storage kinds, plain and encrypted.
 */
package com.galvitor.utils

enum class DataStoreType {
    PLAIN,
    ENCRYPTED
}
