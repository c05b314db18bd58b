/*
 * Holds the Gender value on plain State, typed as observer and modifier.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.Gender

class GenderState : State<Gender>(),
                    GenderStateObserver, GenderStateModifier
