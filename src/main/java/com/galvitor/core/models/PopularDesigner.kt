/*
 * Pairs a designer title with its link target href.
 */
package com.galvitor.core.models

data class PopularDesigner(val title: String, val href: String)
