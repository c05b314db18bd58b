/*
 * Drives the search bar. Gender and query state mirror shared state observers, while user actions
 * go out through use cases that update that shared state, which then flows back here. Search loads
 * listings in the view model scope.
 */
package com.galvitor.ui.viewmodels

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.ListingsQueryStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.data.models.listings.ListingsQuery
import com.galvitor.domain.usecases.GetListings
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.domain.usecases.UpdateListingsQuery
import com.galvitor.ui.base.BaseViewModel
import kotlinx.coroutines.launch

class SearchBarViewModel(
  genderStateObserver: GenderStateObserver,
  private val listingsQueryStateObserver: ListingsQueryStateObserver,
  private val getListings: GetListings,
  private val updateGender: UpdateGender,
  private val updateListingsQuery: UpdateListingsQuery,
): BaseViewModel() {

  /**
   * These defaults are shown only until the observers first emit.
   */
  private val selectedGenderState = mutableStateOf(Gender.WOMENS)
  private val searchQueryState = mutableStateOf("")

  val selectedGender: Gender
    get() = selectedGenderState.value
  val searchQuery: String
    get() = searchQueryState.value

  init {
    observe(genderStateObserver.data, Observer<Gender> {
      selectedGenderState.value = it
    })
    observe(listingsQueryStateObserver.data, Observer<ListingsQuery> {
      searchQueryState.value = it.value
    })
  }

  fun onMensClicked() {
    updateGender.execute(Gender.MENS)
  }

  fun onSearchClicked() {
    // Reads the query text from the shared observer. A null or blank query, such as "   ", skips
    // loading entirely.
    if(listingsQueryStateObserver.value?.value.isNullOrBlank()) return

    viewModelScope.launch {
      getListings.execute()
    }
  }

  fun onSearchQueryChanged(newQuery: String) {
    // Every change is pushed to shared state, and searchQuery changes only when the observer emits
    // it back.
    updateListingsQuery.execute(ListingsQuery.Text(newQuery))
  }

  fun onSearchQueryCleared() {
    // Clearing stores empty text rather than null, and onSearchClicked then treats that text as
    // blank.
    updateListingsQuery.execute(ListingsQuery.Text(""))
  }

  fun onWomensClicked() {
    updateGender.execute(Gender.WOMENS)
  }
}
