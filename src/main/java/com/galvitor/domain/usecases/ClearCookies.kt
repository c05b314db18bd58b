package com.galvitor.domain.usecases

import android.webkit.CookieManager
import com.galvitor.data.common.MatchesCookieStore
import pm.CookieLock

class ClearCookies(private val cookieStore: MatchesCookieStore){

    fun execute(){
        cookieStore.removeAll()

        CookieManager.getInstance().let {
            // Removal and flush of WebView cookies happen while holding the CookieLock class
            // monitor.
            synchronized(CookieLock::class.java){
                it.removeAllCookies(null)
                it.flush()
            }
        }
    }
}
