/*
 * Binds the plain StateObserverInterface, not the resource variant, to Gender values.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.data.models.Gender

interface GenderStateObserver: StateObserverInterface<Gender>
