/*
 * Copies each Search field by field into a SavedSearch row and back, and does all reads and writes
 * through the search DAO.
 */
package com.galvitor.data.persistence

import com.galvitor.data.models.Search

class Persistence(
        private val appDatabase: AppDatabase
) {
    
    /**
     * The list keeps whatever order the DAO's getAll returns.
     */
    suspend fun getSearches(): List<Search> {
        return appDatabase.searchDao().getAll().map {
            Search(term = it.term, url = it.url, gender = it.gender, created = it.created, type = it.type)
        }
    }

    suspend fun saveSearch(search: Search) {
        return appDatabase.searchDao().insert(
                SavedSearch(term = search.term, url = search.url, gender = search.gender, created = search.created, type = search.type)
        )
    }

    /**
     * Replaces every stored row by first clearing the table and then inserting the given list, so
     * an empty list leaves the table empty.
     */
    suspend fun saveSearches(searches: List<Search>) {
        appDatabase.searchDao().run {
            clear()
            insert(searches.map {
                SavedSearch(term = it.term, url = it.url, gender = it.gender, created = it.created, type = it.type)
            })
        }
    }

}
