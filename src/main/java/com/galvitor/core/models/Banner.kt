package com.galvitor.core.models

data class Banner (private val text: String? = null){

    // Injects the Blair ITC font face into the banner's HTML head
    fun getText(): String? {
        // Only a literal lowercase <html> tag matches; other text returns unchanged, null stays
        // null.
        return text?.replace("<html>", "<html><head><style type=\"text/css\">@font-face {font-family: BlairITC-Medium;" +
                "src: url(\"file:///android_asset/fonts/ITC-BlairITCMedium.ttf\")}</style></head>")
    }

}
