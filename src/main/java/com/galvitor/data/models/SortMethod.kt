/*
 * A sort choice with a selection flag, made Parcelable by Parcelize.
 */
package com.galvitor.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortMethod(
  val id: String = "",
  val name: String = "",
  val selected: Boolean = false,
): Parcelable
