/*
 * Holds a domain and a partner code for one third-party integration, nested under its own object.
 */
package com.galvitor.core.constants

object ThirdPartyConstants {
    object MentionMe {
        const val DOMAIN = "mention-me.com"
        const val PARTNER_CODE = "YOUR_MENTION_ME_PARTNER_CODE"
    }
}
