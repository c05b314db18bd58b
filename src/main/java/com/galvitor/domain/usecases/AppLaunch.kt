package com.galvitor.domain.usecases

/**
 * Each key's value is its own name, so keep them distinct.
 */
const val LOYALTY_LEVEL = "LOYALTY_LEVEL"

const val ACCOUNT_TYPE = "ACCOUNT_TYPE"

const val FIRST_ACCESS = "FIRST_ACCESS"
