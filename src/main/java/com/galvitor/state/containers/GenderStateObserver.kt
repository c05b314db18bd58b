/*
 * Read-side contract exposing the nullable gender value as LiveData.
 */
package com.galvitor.state.containers

import com.galvitor.state.interfaces.StateObserverInterface
import com.galvitor.user.models.enums.Gender

interface GenderStateObserver : StateObserverInterface<Gender?>
