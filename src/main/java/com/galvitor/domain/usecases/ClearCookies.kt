package com.galvitor.domain.usecases

import android.webkit.CookieManager
import com.galvitor.data.common.MatchesCookieStore

class ClearCookies(private val cookieStore: MatchesCookieStore){

    fun execute(){
        cookieStore.removeAll()

        CookieManager.getInstance().let {
            // Removal and flush of WebView cookies happen while holding the CookieManager class
            // monitor.
            synchronized(CookieManager::class.java){
                it.removeAllCookies(null)
                it.flush()
            }
        }
    }
}
