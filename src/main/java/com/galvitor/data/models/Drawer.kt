/*
 * Holds a drawer's two menus (men's and women's) as serializable data, where each menu item can
 * nest further items through subItems, forming a tree. The EMPTY placeholders are detected by
 * value equality rather than by identity.
 */
package com.galvitor.data.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
data class Drawer(
	val mensMenu: Menu,
	val womensMenu: Menu,
) {
	/**
	 * Returns true as soon as either menu alone equals Menu.EMPTY, so a drawer with one filled
	 * menu still counts as empty.
	 */
	fun isEmpty() = mensMenu == Menu.EMPTY || womensMenu == Menu.EMPTY
	
	companion object {
		/**
		 * The getter builds a fresh instance on every access, but data-class equality still makes
		 * these instances compare equal.
		 */
		val EMPTY get() = Drawer(Menu.EMPTY, Menu.EMPTY)
	}
	
	@Serializable
	data class Menu(
		val gender: Gender,
		val items: List<MenuItem>,
		val headerImageUrl: String,
		val darkMode: Boolean,
	) {
		companion object {
			val EMPTY get() = Menu(Gender.MENS, listOf(), "", false)
		}
	}

	/**
	 * The serialized JSON names each item's concrete subclass under the "Polymorphic" key.
	 */
	@JsonClassDiscriminator("Polymorphic")
	@Serializable
	open class MenuItem(
        val name: String,
		val subItems: List<MenuItem> = listOf(),
		val url: String = "",
		val saleHighlight: Boolean = false
    ) {
		@Serializable object Empty: MenuItem("")
		@Serializable
		data class Entry(
            val entryName: String,
			val entrySubItems: List<MenuItem> = listOf(),
			val entryUrl: String = "",
            val entryHighlight: Boolean = false
        ): MenuItem(entryName, entrySubItems, entryUrl, entryHighlight)
		@Serializable
		data class Title(
            val entryName: String
        ): MenuItem(entryName)
		@Serializable
		data class FirstAccess(
            val entryName: String,
            val entryUrl: String
        ): MenuItem(entryName, url = entryUrl)
		@Serializable
		data class PrivateSale(
            val entryName: String,
            val entryUrl: String
        ): MenuItem(entryName, url = entryUrl)
    }
}
