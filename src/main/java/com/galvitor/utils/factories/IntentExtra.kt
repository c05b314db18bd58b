/*
 * Pairs an extra's key with its Parcelable value for IntentFactory to put into an Intent.
 */
package com.galvitor.utils.factories

import android.os.Parcelable

data class IntentExtra(val name: String, val value: Parcelable)
