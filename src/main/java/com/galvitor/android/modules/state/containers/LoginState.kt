/*
 * Holds a Boolean login flag on State, typed as observer and modifier.
 */
package com.galvitor.android.modules.state.containers

class LoginState : State<Boolean>(),
                   LoginStateObserver, LoginStateModifier
