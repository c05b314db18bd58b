/*
 * Holds the Compose state for a product listings screen and turns repository results and user
 * actions into that state. In init it turns loading on, starts collecting the repository's result
 * flow and then assigns the spec. Each non-null result goes through processResult, which sets the
 * title, header text, gender, counts, sort options, banner and selected filter tags, then turns
 * loading off. Sort and tag actions copy the repository's current spec and call refresh, while
 * products page through a Pager whose sources come from the repository. Navigation is exposed as
 * navigationState, which the UI clears with onNavigationHandled.
 */
package com.galvitor.ui.listings.viewmodel

import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.galvitor.android.modules.state.containers.GenderStateModifier
import com.galvitor.android.modules.state.containers.ListingsQueryStateModifier
import com.galvitor.data.models.DesignerBanner
import com.galvitor.data.models.Gender
import com.galvitor.data.models.ListingsSpec
import com.galvitor.data.models.ListingsSpec.FilterSpec
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.SortMethod
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.models.listings.Filter2
import com.galvitor.data.models.listings.FilterTag
import com.galvitor.data.models.listings.ListingsContainer2
import com.galvitor.data.models.listings.ListingsQuery
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.listings.toSummary
import com.galvitor.data.repositories.ListingsRepository
import com.galvitor.domain.managers.ProductListingManagerInterface
import com.galvitor.domain.managers.SpannableStringManagerInterface
import com.galvitor.domain.usecases.GetListings
import com.galvitor.domain.usecases.ShouldShowImageSwipeHint
import com.galvitor.domain.usecases.UpdateLastImageSwipeInteraction
import com.galvitor.ui.base.BaseViewModel
import com.galvitor.ui.listings.ui.Route
import com.galvitor.utils.extensions.replaceContents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.squareup.otto.Bus
import org.koin.core.scope.Scope

class ListingsViewModel(
  private val spannableStringManager: SpannableStringManagerInterface,
  private val updateLastImageSwipeInteraction: UpdateLastImageSwipeInteraction,
  private val bus: Bus,
  private val listingsQueryStateModifier: ListingsQueryStateModifier,
  private val genderStateModifier: GenderStateModifier,
  private val getListings: GetListings,
  shouldShowImageSwipeHint: ShouldShowImageSwipeHint,
  private val productManager: ProductListingManagerInterface,
  private val spec: ListingsSpec,
  scope: Scope,
  @JvmField
  val listingsRepository: ListingsRepository = scope.get(),
  private val titleManager: TitleManager = scope.get(),
) : BaseViewModel() {
  /**
   * Stays empty until the first result reaches processResult.
   */
  var headerTitle by mutableStateOf<Spannable>(SpannableStringBuilder())
    private set
  val filters = mutableStateListOf<Filter2>()
  /**
   * Reset to selectedFilterTags.size at the end of every processResult.
   */
  var selectedFilterCount by mutableStateOf(0)
    private set
  val selectedFilterTags = mutableStateListOf<FilterTag>()

  val sortMethods = mutableStateListOf<SortMethod>()

  var gender by mutableStateOf<Gender?>(null)
    private set

  var loading by mutableStateOf(false)
    private set

  var numberOfResults by mutableStateOf(0)
    private set

  var designerBanner by mutableStateOf<DesignerBanner?>(null)
    private set

  /**
   * A one-shot request that stays set until onNavigationHandled clears it, so the UI should call
   * that after acting on it.
   */
  var navigationState by mutableStateOf<NavigationState?>(null)
    private set

  var comingSoonText by mutableStateOf("")

  var currentSort by mutableStateOf<SortMethod?>(null)

  /**
   * Read once at construction and not refreshed afterwards.
   */
  val showImageSwipeHintAnimation: Boolean = shouldShowImageSwipeHint.execute()

  init {
    enableLoading(true)
    // The collector is launched before currentSpec is set. Null emissions are skipped.
    viewModelScope.launch {
      launch {
        listingsRepository.resultFlow.collect {
          it?.let { processResult(it) }
        }
      }
    }
    listingsRepository.currentSpec = spec
  }

  /**
   * Turning loading on also blanks the title through TitleManager in a coroutine, while turning it
   * off only clears the flag because processResult has already requested the real title.
   */
  private fun enableLoading(enable: Boolean) {
    if (enable) {
      loading = true
      viewModelScope.launch {
        titleManager.updateForRoute(ListingsTitle.Blank, Route.Listings)
      }
    } else loading = false
  }

  /**
   * The factory is called whenever the pager needs a new paging source, and each source comes from
   * the repository with 0 as the first key.
   */
  private val pager = Pager(PagingConfig(pageSize = 0), initialKey = 0) { listingsRepository.createProductSource() }

  /**
   * Cached in viewModelScope so collectors share the loaded pages instead of each starting a new
   * load.
   */
  val productItems: Flow<PagingData<Product>> = pager.flow.cachedIn(viewModelScope)

  /**
   * A category adds a tag only if it is selected and deeper than level 1, and an unselected
   * category skips its whole subtree. For example, a selected level-1 category holding a selected
   * level-2 child and an unselected one yields one tag, for the selected child.
   */
  private fun getTagsFromCategory(category: Filter2.Category): List<FilterTag.CategoryTag> {
    if (!category.selected) return emptyList()
    val list = mutableListOf<FilterTag.CategoryTag>()

    if (category.level > 1) {
      list.add(FilterTag.CategoryTag(category.name, category.query, category.id, category.url, category.level))
    }

    val fromSubs = category.subCategories.flatMap { getTagsFromCategory(it) }
    list.addAll(fromSubs)
    return list
  }

  /**
   * Each tag carries the facet's id alongside the value's name and query.
   */
  private fun getTagsFromFacet(facet: Filter2.Facet): List<FilterTag> {
    return facet.values
      .filter { it.selected }
      .map { FilterTag.FacetTag(it.name, it.query, facet.id) }
  }

  /**
   * Checks in a fixed order: search, then a designer banner with a category name, then the two
   * sale URLs, then a matching breadcrumb, and finally the default title.
   */
  private fun getTitle(container: ListingsContainer2): ListingsTitle {
    if (container.isSearch) return ListingsTitle.Search
    container.designerBanner?.let {
      val name = it.designerCategoryName
      if (name != null) return ListingsTitle.Value(name)
    }
    if (container.url == MENS_SALE_URL || container.url == WOMENS_SALE_URL) return ListingsTitle.Sale
    // Takes the first breadcrumb that is a custom listing, whatever its URL, or a category whose
    // URL equals the container's URL.
    val category = container.breadcrumbs.firstNotNullOfOrNull {
      when (it.id) {
        CUSTOM_LISTING_BREADCRUMB_ID -> it
        CATEGORY_BREADCRUMB_ID -> {
          if (it.url == container.url) it
          else null
        }
        else -> null
      }
    }

    category?.let {
      return ListingsTitle.Value(it.name)
    }

    return ListingsTitle.GalviTor
  }

  /**
   * The title update runs in its own coroutine, while the rest of the state is written before the
   * method returns.
   */
  fun processResult(container: ListingsContainer2) {
    viewModelScope.launch {
      titleManager.updateForRoute(getTitle(container), Route.Listings)
    }
    // Uses the campaign spannable when a campaign exists, otherwise the corrected-search
    // spannable, otherwise the quoted term. For example, the term coat becomes 'coat', and a blank
    // term gives an empty header.
    headerTitle = container.fredHopperCampaign
      ?.let { campaign ->
        spannableStringManager.searchCampaignSpannable(
          container.searchData.searchTerm,
          campaign.subtitle1,
          campaign.subtitle2
        )
      }
      ?: if (container.searchData.isCorrected) {
        spannableStringManager.correctedSearchResultsSpannable(
          container.searchData.searchTerm,
          container.searchData.correctedTerm
        )
      } else {
        val term = container.searchData.searchTerm
        val searchValue = if (term.isNotBlank()) "'$term'" else ""
        SpannableStringBuilder(searchValue)
      }

    gender = container.gender
    numberOfResults = container.pagination.totalNumberOfResults
    sortMethods.replaceContents(container.sortMethods)

    // The banner and coming-soon text change only when there are no results, so with results the
    // previous values stay.
    if (numberOfResults == 0) {
      designerBanner = container.designerBanner
      comingSoonText = if (designerBanner?.comingSoonHeading?.isNotEmpty() == true && numberOfResults == 0) {
        designerBanner?.comingSoonHeading ?: ""
      } else ""
    }

    // Tags are rebuilt from scratch on every result instead of merged.
    selectedFilterTags.clear()
    val categoryTags = container.filters.filterIsInstance<Filter2.Category>()
      .flatMap { getTagsFromCategory(it) }
      .filter { it.url != container.url || container.isSearch }
    selectedFilterTags.addAll(categoryTags)

    val facetTags = container.filters.filterIsInstance<Filter2.Facet>()
      .flatMap { getTagsFromFacet(it) }
    selectedFilterTags.addAll(facetTags)
    selectedFilterCount = selectedFilterTags.size
    enableLoading(false)
  }

  /**
   * The query and gender state are updated before the listings are fetched. Any gender other than
   * MENS, including null, switches to MENS.
   */
  fun onAlternativeDesignerGenderClicked(alternativeGenderUrl: String) {
    listingsQueryStateModifier.update(ListingsQuery.Url(alternativeGenderUrl))
    genderStateModifier.update(if (gender == Gender.MENS) Gender.WOMENS else Gender.MENS)
    viewModelScope.launch {
      getListings.execute()
    }
  }

  /**
   * Records the same interaction as onImageSwiped.
   */
  fun onImageSwipeHintAnimationShown() {
    updateLastImageSwipeInteraction.execute()
  }

  fun onImageSwiped() {
    updateLastImageSwipeInteraction.execute()
  }

  fun onNavigationHandled() {
    navigationState = null
  }

  fun onProductClicked(product: Product) {
    productManager.setSummary(product.toSummary())
    // The summary is stored before the navigation request is raised.
    navigationState = NavigationState.ProductDetail(product.code)
  }

  fun onShowFiltersClicked() {
    navigationState = NavigationState.Filters
  }

  /**
   * Posts the overlay request to the event bus with the designer name attached.
   */
  fun onSignUpForDesignerUpdates(designerCategoryName: String) {
    bus.post(
      OverlayRequestEvent(OverlayRequestEvent.TYPE_DESIGNER_SIGNUP)
        .apply { setDesignerCategoryName(designerCategoryName) }
    )
  }

  fun onSortMethodSelected(sortMethod: SortMethod) {
    // Updated at once, before the refresh, and the refreshed spec differs from the current one
    // only in its sort method.
    currentSort = sortMethod
    viewModelScope.launch {
      listingsRepository.refresh(listingsRepository.currentSpec.copy(sortMethod = sortMethod))
    }
  }

  fun onTagSelected(selected: FilterTag) {
    // Drops every filter spec whose query matches the tag, including duplicates.
    var newFilterList: List<FilterSpec> = listingsRepository.currentSpec.filters
      .filter { it.query != selected.query }

    // For a category, every category spec at the tag's level or deeper is removed. For example,
    // removing a level-2 tag also removes all other level-2 and level-3 category specs.
    if (selected is FilterTag.CategoryTag) {
      // When we remove a category, we also remove all of its subcategories
      newFilterList = newFilterList
        .filter { it !is FilterSpec.Category || it.level < selected.level }
    }
    viewModelScope.launch {
      // The current spec is read again inside the coroutine, so only its filters are replaced.
      val newSpec = listingsRepository.currentSpec.copy(filters = newFilterList)
      listingsRepository.refresh(newSpec)
    }
  }

  /**
   * Filters takes no data, while ProductDetail carries the product code of the clicked product.
   */
  sealed class NavigationState {
    object Filters : NavigationState()
    data class ProductDetail(val productCode: String) : NavigationState()
  }

  /**
   * The breadcrumb IDs and sale URLs are compared in getTitle.
   */
  private companion object {
    @Deprecated(message = "Logic that should be moved into NestedNavigation")
    const val CUSTOM_LISTING_BREADCRUMB_ID = "customlistings"
    @Deprecated(message = "Logic that should be moved into NestedNavigation")
    const val CATEGORY_BREADCRUMB_ID = "categories"
    @Deprecated(message = "Logic that should be moved into NestedNavigation")
    const val WOMENS_SALE_URL = "/womens/sale"
    @Deprecated(message = "Logic that should be moved into NestedNavigation")
    const val MENS_SALE_URL = "/mens/sale"
    @Deprecated(message = "Logic that should be moved into NestedNavigation")
    const val DESIGNER_BREADCRUMB_ID = "designer"
  }
}
