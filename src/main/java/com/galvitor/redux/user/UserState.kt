/*
 * Holds a user's profile, currency, country, language and password-reset request as one immutable
 * value whose every field has a default, so an empty state needs no arguments.
 */
package com.galvitor.redux.user

import com.galvitor.core.models.Country
import com.galvitor.core.models.Currency
import com.galvitor.core.models.ResetPassword
import com.galvitor.core.models.user.UsersName
import com.galvitor.redux.Loadable

/**
 * As a data class it compares by field values; languageParameter reads the first two characters,
 * so language must hold at least two, as the default "en" does.
 */
data class UserState(
    val name: UsersName = UsersName(),
    val customerUrn: String = "",
    val email: String = "",
    val emailHash: String = "",
    val advertisingId: String = "",
    val genderString: String = "",
    val purchaseCurrency: Currency = Currency(),
    val indicativeCurrency: String = "",
    val country: Country = Country(),
    val language: String = "en",
    val loyaltyLevel: String = "",
    val accountType: String = "",
    val purchaseAccountType: AccountType? = null,
    val resetPasswordEmail: String = "",
    val resetPasswordRequest: Loadable<ResetPassword> = Loadable(),
    val customerGroups: String = ""
) {
    // Two-letter language code taken from the start of the language string
    val languageParameter: String get() = language.substring(0, 2)
}
