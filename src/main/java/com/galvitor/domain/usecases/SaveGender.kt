/*
 * Stores the gender's value under the "gender" key; a null gender writes nothing and leaves the
 * stored value as it was.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.Gender
import com.galvitor.data.persistence.KeyValueDatabase

class SaveGender(private val sharedPreferences: KeyValueDatabase) {
    fun execute(gender: Gender?) {
        gender?.let {
            sharedPreferences.put(
                "gender",
                it.value
            )
        }
    }
}
