package com.galvitor.ui.views

import com.galvitor.ui.base.BaseView

/**
 * The common interface shared by the web view screens
 */
interface CommonWebView : BaseView
