package com.galvitor.redux.user

/**
 * User's Loyalty Level Title
 *
 * @property loyaltyLevel String
 */
data class SetLoyaltyLevel(val loyaltyLevel: String) : UserAction
