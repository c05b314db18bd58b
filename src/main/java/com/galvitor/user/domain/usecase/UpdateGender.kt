/*
 * Updates the user's gender in the store by dispatching SetGenderString.
 */
package com.galvitor.user.domain.usecase

import com.galvitor.redux.FashionStore
import com.galvitor.redux.user.SetGenderString
import com.galvitor.user.models.enums.Gender

class UpdateGender(private val store: FashionStore) {

    fun execute(gender: Gender) {
        // When the gender string is unchanged, nothing is dispatched.
        if (gender.value != store.currentState.userState.genderString) {
            store.dispatch(SetGenderString(gender.value))
        }
    }
}
