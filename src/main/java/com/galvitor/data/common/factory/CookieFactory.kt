/*
 * Builds HttpCookie instances fixed to version 0, the Netscape cookie format.
 */
package com.galvitor.data.common.factory

import java.net.HttpCookie

class CookieFactory {

    fun create(name: String, value: String): HttpCookie {
        return HttpCookie(name, value)
            .apply { version = 0 }
    }

}
