/*
 * Chooses a listings title: five fixed kinds as singletons, or Value carrying explicit text.
 */
package com.galvitor.data.models

sealed class ListingsTitle {
    object GalviTor : ListingsTitle()
    object Sale : ListingsTitle()
    object Filter : ListingsTitle()
    object Search : ListingsTitle()
    object Blank : ListingsTitle()
    data class Value(val title: String) : ListingsTitle()
}
