/*
 * Holds a Boolean guest-login flag on State, typed as observer and modifier.
 */
package com.galvitor.android.modules.state.containers

class GuestLoginState: State<Boolean>(),
                       GuestLoginStateObserver, GuestLoginStateModifier
