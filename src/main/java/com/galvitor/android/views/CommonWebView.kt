/*
 * Declares a web view contract that adds nothing beyond the base view.
 */
package com.galvitor.android.views

import com.galvitor.core.base.BaseView

interface CommonWebView : BaseView
