/*
 * Fixes the generic state observer interface's type to SortMethod.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.data.models.SortMethod

interface SortMethodStateObserver : StateObserverInterface<SortMethod>
