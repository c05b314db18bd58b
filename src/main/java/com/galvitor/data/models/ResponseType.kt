/*
 * Two-valued enum that marks a response as either positive or negative.
 */
package com.galvitor.data.models

enum class ResponseType {
    POSITIVE,
    NEGATIVE
}
