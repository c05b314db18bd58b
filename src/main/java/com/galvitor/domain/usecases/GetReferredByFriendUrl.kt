/*
 * Builds a referee page URL on a fixed host, using the demo subdomain in debug builds and the
 * store's language parameter as the locale.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.redux.getLanguageParameter

class GetReferredByFriendUrl(
    private val store: FashionStore,
    private val isDebug: Boolean
) {

    fun execute(): String {
        return "https://" +
                "${if (isDebug) "demo." else ""}mention-me.com" +
                "/me/referee/referee_searchn/PARTNER_CODE_PLACEHOLDER" +
                "?locale=${store.getLanguageParameter()}"
    }
}
