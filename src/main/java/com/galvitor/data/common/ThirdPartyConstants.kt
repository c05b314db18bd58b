/*
 * Groups a third-party service's domain and partner code as compile-time string constants.
 */
package com.galvitor.data.common

object ThirdPartyConstants {

  object MentionMe {
    const val DOMAIN: String = "mention-me.com"
    const val PARTNER_CODE: String = "YOUR_MENTION_ME_PARTNER_CODE"
  }
}
