package com.galvitor.redux.user
