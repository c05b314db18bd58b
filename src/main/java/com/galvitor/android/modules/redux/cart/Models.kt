package com.galvitor.android.modules.redux.cart
