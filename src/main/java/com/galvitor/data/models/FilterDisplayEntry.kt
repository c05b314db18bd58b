/*
 * One shown filter choice, its selection state and multi-choice flag.
 */
package com.galvitor.data.models

data class FilterDisplayEntry(
    val code: String,
    val name: String,
    val selected: Boolean,
    val multiChoice: Boolean
)
