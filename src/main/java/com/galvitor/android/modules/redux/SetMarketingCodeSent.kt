/*
 * Immutable action holding one boolean that store reducers can read on dispatch.
 */
package com.galvitor.android.modules.redux

data class SetMarketingCodeSent(val sent: Boolean): Action
