package com.galvitor.android.modules.redux.user
