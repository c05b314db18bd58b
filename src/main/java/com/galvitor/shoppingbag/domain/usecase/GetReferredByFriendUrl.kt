/*
 * Builds the refer-a-friend referee URL, using the demo subdomain in debug builds and passing the
 * store's language as the locale query parameter.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.redux.FashionStore
import com.galvitor.redux.languageParameter

class GetReferredByFriendUrl(
    private val store: FashionStore,
    private val isDebug: Boolean
) {

    fun execute(): String {
        val domain = "mention-me.com"
        val environment = if (isDebug) "demo." else ""
        val language = store.languageParameter
        val identifier = "YOUR_MENTION_ME_PARTNER_ID"

        return "https://$environment$domain/me/referee/referee_searchn/$identifier?locale=$language"
    }
}
