/*
 * Backs the search screen with the selected gender and a Compose-observed prompt list that mirrors
 * either saved search history or live suggestions. History is loaded at creation, grows as the
 * user searches or taps prompts, and is saved when the view model is cleared. onChange chooses
 * which list to show, and showingHistory records that choice so that removals touch only history.
 * Searches and prompt taps both end by opening ListingsActivity.
 */
package com.galvitor.ui

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.models.Search
import com.galvitor.data.models.SearchSuggestion
import com.galvitor.data.models.SearchType
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.persistence.Persistence
import com.galvitor.domain.managers.SearchSuggestionManagerInterface
import com.galvitor.domain.usecases.UpdateGender
import com.galvitor.ui.activities.ListingsActivity
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.utils.extensions.replaceContents
import com.galvitor.utils.factories.IntentFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.effects.postOverlayRequest
import com.squareup.otto.Bus

class SearchViewModel(
    private val bus: Bus,
    private val persistence: Persistence,
    private val genderStateObserver: GenderStateObserver,
    private val suggestionManager: SearchSuggestionManagerInterface,
    private val updateGender: UpdateGender,
    private val applicationScope: CoroutineScope,
    private val intentFactory: IntentFactory,
    private val store: FashionStore,
    private val debugBuild: Boolean
) : BaseViewModel() {
    /**
     * removable is true only for history entries; suggestion prompts are built with false.
     */
    data class Prompt(val search: Search, val removable: Boolean)

    private val genderObserver = Observer<Gender> { gender = it }
    /**
     * Falls back to MENS when the observer has no value yet. genderObserver keeps the value in
     * step afterwards.
     */
    var gender by mutableStateOf(genderStateObserver.value ?: Gender.MENS)
        private set
    /**
     * Stays false until the asynchronous history load finishes, so an early short term in onChange
     * re-renders the history list, which may still be empty.
     */
    private var showingHistory = false
    private val history: MutableList<Search> = mutableListOf()
    private val suggestions: MutableList<Search> = mutableListOf()
    var prompts = mutableStateListOf<Prompt>()

    init {
        observe(genderStateObserver.data, genderObserver)
        viewModelScope.launch {
            history.replaceContents(persistence.getSearches())
            prompts.replaceContents(history.map { Prompt(it, true) })
            showingHistory = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled during onCleared, so the save runs on the
        // longer-lived application scope.
        applicationScope.launch { persistence.saveSearches(history) }
    }

    /**
     * Terms of two or more characters (for example "ab") replace prompts with suggestions. Shorter
     * terms switch back to history only if suggestions were showing, which avoids redundant
     * rebuilds.
     */
    fun onChange(term: String) = when {
        term.length > 1 -> {
            suggestions.replaceContents(getSuggestions(term, gender))
            prompts.replaceContents(suggestions.map { Prompt(it, false) })
            showingHistory = false
        }
        !showingHistory -> {
            prompts.replaceContents(history.map { Prompt(it, true) })
            showingHistory = true
        }
        else -> Unit
    }

    fun onGenderClicked(gender: Gender) = updateGender.execute(gender)

    fun onNavIconClicked() {
        postOverlayRequest(OverlayRequestEvent.TYPE_NAVIGATION_MENU, bus)
    }

    fun onPromptClicked(context: Context, prompt: Search) {
        viewModelScope.launch {
            addToHistory(prompt)
            // Switches the app-wide gender to the prompt's own gender, which may differ from the
            // current selection.
            updateGender.execute(prompt.gender)
            // Designer and category prompts open their URL. Every other type, including unknown
            // suggestion types mapped to TEXT, runs a text search on the term.
            val spec = when (prompt.type) {
                SearchType.DESIGNER, SearchType.CATEGORY -> ListingsSpec.createFromURL(prompt.url)
                else -> ListingsSpec.createFromSearch(prompt.term)
            }
            val intent: Intent = intentFactory.create(context, ListingsActivity::class.java, ListingsActivity.SPEC, spec)
            context.startActivity(intent)
        }
    }

    fun onRemovePrompt(prompt: Search) {
        // Ignored while suggestions are shown, because those prompts come from the suggestion
        // list, not history.
        if (showingHistory) {
            history.remove(prompt)
            prompts.replaceContents(history.map { Prompt(it, true) })
        }
    }

    fun onSearch(context: Context, term: String) {
        when {
            // A term starting with "//d" opens the debug overlay only in debug builds or when the
            // email check passes. Otherwise the term falls through to an ordinary text search and
            // is stored in history.
            term.startsWith("//d") && (debugBuild || emailIsInMFDomain()) -> {
                postOverlayRequest(OverlayRequestEvent.TYPE_DEBUG, bus)
            }
            else -> {
                addToHistory(Search(term = term, gender = gender, type = SearchType.TEXT))
                val intent = intentFactory.create(context, ListingsActivity::class.java, ListingsActivity.SPEC, ListingsSpec.createFromSearch(term))
                context.startActivity(intent)
            }
        }
    }

    /**
     * New searches go to the front. A duplicate, matched on term, type and gender but not URL, is
     * not added and keeps its old position. The prompts list is not refreshed here.
     */
    private fun addToHistory(search: Search) {
        val exists = history.any { it.term == search.term && it.type == search.type && it.gender == search.gender }
        if (!exists) history.add(0, search)
    }

    private fun emailIsInMFDomain() = store.currentState.userState.email.contains("retailer.example")

    /**
     * Suggestion types other than designer and category become TEXT searches. Each one carries the
     * gender passed in rather than any gender from the suggestion.
     */
    private fun getSuggestions(term: String, gender: Gender) = suggestionManager.suggestionsForString(term, gender).map {
        Search(type = when (it.type) {
            SearchSuggestion.TYPE_DESIGNER -> SearchType.DESIGNER
            SearchSuggestion.TYPE_CATEGORY -> SearchType.CATEGORY
            else -> SearchType.TEXT
        }, term = it.name, gender = gender, url = it.url)
    }
}
