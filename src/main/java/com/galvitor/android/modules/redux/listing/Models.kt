package com.galvitor.android.modules.redux.listing
