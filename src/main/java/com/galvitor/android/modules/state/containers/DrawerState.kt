/*
 * Holds Drawer on ResourceWithIdState keyed by DrawerStateId, typed as observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.Drawer

class DrawerState: ResourceWithIdState<Drawer, DrawerStateId>(),
                   DrawerResourceObserver, DrawerResourceModifier
