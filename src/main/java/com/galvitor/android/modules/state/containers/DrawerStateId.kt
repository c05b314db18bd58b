package com.galvitor.android.modules.state.containers

/**
 * Id type of the drawer resource; no drawer update names an id yet.
 */
enum class DrawerStateId
