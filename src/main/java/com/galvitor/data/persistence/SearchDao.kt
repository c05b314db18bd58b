/*
 * Room DAO for saved_searches, with suspend calls that clear the table, delete one row, list rows
 * newest first by created, and insert one or many rows.
 */
package com.galvitor.data.persistence

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchDao {

    @Query("DELETE FROM saved_searches")
    suspend fun clear()

    @Delete
    suspend fun delete(search: SavedSearch)

    @Query("SELECT * FROM saved_searches ORDER BY created DESC")
    suspend fun getAll(): List<SavedSearch>

    /**
     * REPLACE overwrites any row whose id already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(search: SavedSearch)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searches: List<SavedSearch>)
}
