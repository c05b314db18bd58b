/*
 * Marker interface grouping the cart actions under the shared Action type.
 */
package com.galvitor.redux.cart

import com.galvitor.redux.Action

interface CartAction : Action
