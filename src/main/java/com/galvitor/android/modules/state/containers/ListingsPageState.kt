/*
 * Holds an Int page value on State, typed as observer and modifier.
 */
package com.galvitor.android.modules.state.containers

class ListingsPageState: State<Int>(),
                         ListingsPageStateObserver, ListingsPageStateModifier
