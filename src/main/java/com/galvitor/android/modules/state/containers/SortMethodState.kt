/*
 * Holds the current SortMethod, readable and writable through the two interfaces it implements.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.SortMethod

class SortMethodState : State<SortMethod>(), SortMethodStateObserver, SortMethodStateModifier
