/*
 * Builds explicit Intents aimed at a given component class, optionally carrying Parcelable extras.
 * The single-extra overload wraps its pair in an IntentExtra and delegates to the vararg form,
 * which builds the bare Intent first.
 */
package com.galvitor.utils.factories

import android.content.Context
import android.content.Intent
import android.os.Parcelable

class IntentFactory {

    fun create(context: Context, clazz: Class<*>): Intent = Intent(context, clazz)

    fun create(context: Context, clazz: Class<*>, vararg extras: IntentExtra): Intent {
        val intent = create(context, clazz)
        // Extras are added in argument order, so a repeated name keeps the last value.
        extras.forEach {
            intent.putExtra(it.name, it.value)
        }
        return intent
    }

    fun create(context: Context, clazz: Class<*>, extraName: String, extraValue: Parcelable) =
        create(context, clazz, IntentExtra(extraName, extraValue))
}
