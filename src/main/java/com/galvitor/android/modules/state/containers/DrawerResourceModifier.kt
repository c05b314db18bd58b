/*
 * Fixes the id-keyed resource modifier contract to Drawer values tagged with DrawerStateId.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.ResourceWithIdModifierInterface
import com.galvitor.data.models.Drawer

interface DrawerResourceModifier: ResourceWithIdModifierInterface<Drawer, DrawerStateId>
