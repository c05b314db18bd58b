package com.galvitor.redux.listing
