package com.galvitor.domain.usecases

import androidx.annotation.Keep
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.utilities.logging.MLog
import md.c_2
import md.e_2
import md.i_2
import rd.j_2
import ud.o_2

private const val PLATFORM = "android"

class SubmitFeedback(private val firebaseDatabase: e_2, private val fashionStore: FashionStore) {

    @Keep
    data class Feedback(val feedback: String? = null, val response: Boolean? = null, val siteLanguage: String? = null,
                        val siteCurrency: String? = null, val siteCountry: String? = null, val loyaltyLevel: String? = null, val customerUrn: String? = null,
                        val platform: String = PLATFORM, val buildType: String = "release",
                        val version: String = "2.9.1", val timestamp: Map<String, String> = i_2.a)

    suspend fun execute(feedbackText: String?, responseWasPositive: Boolean) {
        val database = firebaseDatabase
        // Set up the database connection once, then build a reference to the "feedback" path
        synchronized(database) {
            // The null check and the assignment share one lock, so concurrent submissions cannot
            // each create the connection.
            if (database.c == null) {
                database.c = j_2.a(database.b, database.a)
            }
        }
        o_2.b("feedback")
        val ref = rd.e_2("feedback")
        val document = c_2(database.c, ref)

        val value = Feedback(feedbackText, responseWasPositive, fashionStore.getCurrentState().userState.getLanguageParameter(),
                fashionStore.getCurrentState().userState.purchaseCurrency.getIsoCode(), fashionStore.getCurrentState().userState.country.getIsoCode(),
                fashionStore.getCurrentState().userState.loyaltyLevel, fashionStore.getCurrentState().userState.customerUrn)

        /**
         * Only failures from here on are caught. They are logged and not rethrown, so the caller
         * is never told a submission failed. Setup errors above still propagate.
         */
        try {
            val feedbackRef = document.b()

            MLog.d { "InAppFeedback: saving $value to $feedbackRef" }

            feedbackRef.c(value)
        } catch (ex: Exception) {

            MLog.log(ex) { "Error submitting InAppFeedback:$value" }
        }
    }
}
