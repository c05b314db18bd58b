/*
 * Fixes the id-keyed resource observer contract to Drawer values tagged with DrawerStateId.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdObserverInterface
import com.galvitor.data.models.Drawer

interface DrawerResourceObserver: ResourceWithIdObserverInterface<Drawer, DrawerStateId>
