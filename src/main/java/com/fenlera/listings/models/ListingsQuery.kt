/*
 * Wraps a query string and tags it as either free text or a URL.
 */
package com.fenlera.listings.models

sealed class ListingsQuery(val value: String) {
    class Text(value: String) : ListingsQuery(value)
    class Url(value: String) : ListingsQuery(value)
}
