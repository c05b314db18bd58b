/*
 * Room database base type exposing the search DAO that Persistence uses.
 */
package com.galvitor.data.persistence

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {

    abstract fun searchDao(): SearchDao

}
