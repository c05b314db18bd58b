/*
 * Pairs a designer title with an href string; both are required.
 */
package com.galvitor.data.models

data class PopularDesigner(
        val title: String,
        val href: String
)
