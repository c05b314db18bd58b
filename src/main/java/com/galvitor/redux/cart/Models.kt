package com.galvitor.redux.cart
