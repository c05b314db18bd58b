/*
 * Room entity for one row of saved_searches. An id of 0 lets Room generate the key on insert, and
 * created sets the order used by getAll.
 */
package com.galvitor.data.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.galvitor.data.models.Gender
import com.galvitor.data.models.SearchType

@Entity(tableName = "saved_searches")
data class SavedSearch(
    val term: String,
    val type: SearchType,
    val url: String,
    val gender: Gender,
    val created: Long,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
)
