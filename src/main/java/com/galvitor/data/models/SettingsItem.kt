/*
 * A selectable setting with a fixed code and text and a mutable selection flag.
 */
package com.galvitor.data.models

interface SettingsItem {
  val code: String
  val text: String
  var isSelected: Boolean
}
