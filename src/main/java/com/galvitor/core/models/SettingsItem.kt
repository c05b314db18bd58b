package com.galvitor.core.models

/**
 * SettingsItem represents the data available for each Settings Item
 *
 * @property text the String representation of {@code SettingsItem}
 *
 * @property isSelected tracks the selection state of {@code SettingsItem}.
 * A mutable variable for changing State
 *
 * @property code the identifier of the item
 */
interface SettingsItem {

    val text: String

    /**
     * Only selection state can change; text and code stay fixed per item.
     */
    var isSelected: Boolean

    val code: String
}
