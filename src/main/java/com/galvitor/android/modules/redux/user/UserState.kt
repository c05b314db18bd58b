/*
 * Holds the user's profile and preferences as an immutable value, with every field defaulted so
 * UserState() can be built with no arguments. The language string yields a short code on each read
 * of languageParameter. toString prints one line with customerUrn, email, emailHash and
 * resetPasswordEmail shown as [redacted].
 */
package com.galvitor.android.modules.redux.user

import com.galvitor.android.modules.redux.Loadable
import com.galvitor.data.common.toShortLanguageCode
import com.galvitor.data.models.Country
import com.galvitor.data.models.Currency
import com.galvitor.data.models.ResetPassword
import com.galvitor.data.models.user.UsersName

data class UserState(
    val name: UsersName = UsersName(),
    val customerUrn: String = "",
    val email: String = "",
    val emailHash: String = "",

    val advertisingId: String = "",

    val purchaseCurrency: Currency = Currency(),
    val indicativeCurrency: String = "",
    val country: Country = Country(),
    val language: String = "en_GB",
    val loyaltyLevel: String = "",
    val accountType: String = "",

    val resetPasswordEmail: String = "",
    val resetPasswordRequest: Loadable<ResetPassword> = Loadable(),

    val customerGroups: String = ""
) {
    /**
     * Short language code derived from [language].
     */
    val languageParameter get() = language.toShortLanguageCode()

    /**
     * Replaces the data-class default text only, so equals, hashCode and copy still use every
     * property, including the redacted ones.
     */
    override fun toString(): String {
        // trimMargin strips the indentation up to each '|', and the replace then joins the four
        // lines into one string.
        return """
        |UserState(name=$name, customerUrn=[redacted], email=[redacted], emailHash=[redacted], advertisingId='$advertisingId', 
        |purchaseCurrency=$purchaseCurrency, indicativeCurrency='$indicativeCurrency', country=$country, language='$language', 
        |loyaltyLevel='$loyaltyLevel', accountType='$accountType', resetPasswordEmail=[redacted], 
        |resetPasswordRequest=$resetPasswordRequest, customerGroups='$customerGroups')
        """.trimMargin().replace("\n", "")
    }
}
