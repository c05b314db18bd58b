package com.galvitor.redux.user

import com.galvitor.android.modules.redux.user.UserAction

/**
 * @property gender [String]
 */
@Deprecated("Use usecase instead", ReplaceWith("com.galvitor.user.domain.usecase.UpdateGender"))
data class SetGenderString(val gender: String) : UserAction
