/*
 * Reads the stored gender and, only when present and not blank, passes it through Gender.fromValue
 * to UpdateGender.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.Gender
import com.galvitor.data.persistence.KeyValueDatabase

class LoadGender(
  private val sharedPreferences: KeyValueDatabase,
  private val updateGender: UpdateGender
) {

  fun execute() {
    sharedPreferences.getString("gender")
      ?.takeIf(String::isNotBlank)
      ?.let { updateGender.execute(Gender.fromValue(it)) }
  }
}
