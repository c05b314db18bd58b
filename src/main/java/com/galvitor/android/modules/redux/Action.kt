/*
 * Empty marker interface; it declares no members for implementers to provide.
 */
package com.galvitor.android.modules.redux

interface Action
