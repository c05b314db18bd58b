/*
 * Marker interface that groups the cart actions under the shared Action type and declares no
 * members.
 */
package com.galvitor.android.modules.redux.cart

import com.galvitor.android.modules.redux.Action

interface CartAction : Action {

}
