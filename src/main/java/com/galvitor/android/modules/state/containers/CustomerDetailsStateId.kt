package com.galvitor.android.modules.state.containers

/**
 * Id type of the customer details resource; no customer details update names an id yet.
 */
enum class CustomerDetailsStateId
