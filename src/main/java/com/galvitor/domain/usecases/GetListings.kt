/*
 * Fetches product listings for the current query and publishes Loading, then Success or Error, to
 * the listings container state. execute captures the previous container and calls the repository
 * through perform. A redirect URL makes it replace the query and start again. Otherwise it
 * enriches the response with the query, gender, title, categories flag, earlier products and kept
 * single-select facets, tracks the search and publishes. Final results go through updateUsingJob,
 * which publishes only while the given Job is active and then cancels it, so one job delivers at
 * most one final result.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.ListingsContainerStateModifier
import com.galvitor.android.modules.state.containers.ListingsContainerStateObserver
import com.galvitor.android.modules.state.containers.ListingsQueryStateModifier
import com.galvitor.android.modules.state.containers.ListingsQueryStateObserver
import com.galvitor.android.modules.state.containers.ListingsStateId
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.android.modules.state.containers.SortMethodStateModifier
import com.galvitor.data.models.ListingsTitle
import com.galvitor.data.models.listings.Facet
import com.galvitor.data.models.listings.ListingsContainer
import com.galvitor.data.models.listings.ListingsQuery
import com.galvitor.data.models.listings.Product
import com.galvitor.data.repositories.SearchRepository
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.ui.tracking.featuretrackers.SearchTracker
import com.galvitor.utils.extensions.orFalse
import com.galvitor.utils.extensions.safelyAdd
import java.io.IOException
import kotlinx.coroutines.Job

class GetListings(
  private val repository: SearchRepository,
  private val listingsContainerStateModifier: ListingsContainerStateModifier,
  private val listingsContainerStateObserver: ListingsContainerStateObserver,
  private val listingsQueryStateModifier: ListingsQueryStateModifier,
  private val listingsQueryStateObserver: ListingsQueryStateObserver,
  private val genderStateObserver: GenderStateObserver,
  private val sortMethodStateModifier: SortMethodStateModifier,
  private val tracker: SearchTracker,
  val getDisplayWidth: GetDisplayWidth
) {

  /**
   * Runs execute with all defaults: a fresh Job, no pagination, half the display width and a null
   * id.
   */
  suspend fun executeInterop() {
    execute()
  }

  /**
   * Requests listings for the current query and publishes the result.
   *
   * [isPaginated] tells whether the previous products are kept in front of
   * the new ones. When the request is an initial query, the sort method is
   * reset.
   */
  suspend fun execute(
    job: Job = Job(),
    isPaginated: Boolean = false,
    imageWidth: Int = (getDisplayWidth.execute() / 2.0f).toInt(),
    id: ListingsStateId? = null
  ) {
    // This is read before Loading is published. Later steps use it for pagination, facet merging,
    // tracking and the initial-query check.
    val previousState = listingsContainerStateObserver.resourceValue
    val isInitialQuery = isInitialQuery(previousState)

    val previouslyFetchedFullCategories = previousState?.fullCategoriesFetched.orFalse()

    // Loading is published directly, not through updateUsingJob, so it appears even when the job
    // is already inactive.
    listingsContainerStateModifier.update(ResourceWithId.Loading(id = id))

    try {
      // A null query becomes an IOException, which the catch below publishes as Error.
      val container = listingsQueryStateObserver.value?.let { query ->
        perform(query, isInitialQuery, isPaginated, imageWidth)
      } ?: throw IOException("Listings query was null")

      // A redirect URL replaces the query and the request is repeated
      val redirectUrl = container.redirectUrl
      if (redirectUrl != null) {
        listingsQueryStateModifier.update(ListingsQuery.Url(redirectUrl))
        // The redirected request restarts unpaginated with the same job and id, so the earlier
        // products are not prepended.
        execute(job, false, imageWidth, id)
        return
      }

      // The response's breadcrumbs drive the title. The facet merge and prepend draw on
      // previousState captured before the request.
      val updatedContainer = container
        .addQuery()
        .addGender()
        .addTitle()
        .setFullCategoriesFetched(previouslyFetchedFullCategories, isPaginated, id)
        .prependPreviousResults(previousState?.products ?: listOf(), isPaginated)
        .persistSingleSelectFacets(previousState, id)

      // The unenriched response is passed, so tracking compares against its own searchData.
      trackSearch(container, previousState)

      // A new query or gender clears the chosen sort method.
      if (isInitialQuery) {
        sortMethodStateModifier.reset()
      }

      listingsContainerStateModifier.updateUsingJob(
        ResourceWithId.Success(
          updatedContainer,
          id
        ),
        job
      )
    } catch (e: Exception) {
      // Any failure, including a null query or response, is logged and published as Error, subject
      // to the same job check as Success.
      MLog.log(e)
      listingsContainerStateModifier.updateUsingJob(ResourceWithId.Error(e, id = id), job)
    }
  }

  /**
   * The query type only selects the repository call. Text uses search and Url uses listings, and a
   * null response raises IOException.
   */
  @Throws(IOException::class)
  private suspend fun perform(
    query: ListingsQuery,
    isInitialQuery: Boolean,
    isPaginated: Boolean,
    imageWidth: Int
  ): ListingsContainer =
    when (query) {
      is ListingsQuery.Text -> repository.search(isInitialQuery, isPaginated, imageWidth)
      is ListingsQuery.Url -> repository.listings(isInitialQuery, isPaginated, imageWidth)
    } ?: throw IOException("Listings response was null")

  /**
   * This is true when the stored query or gender value differs from the current one. For example,
   * a previous "/mens/shoes" against a current "/mens/bags" gives true. It is also true when there
   * is no previous state but a query or gender is set.
   */
  private fun isInitialQuery(previousState: ListingsContainer?) =
    previousState?.query?.value != listingsQueryStateObserver.value?.value
      || previousState?.gender?.value != genderStateObserver.value?.value

  private fun ListingsContainer.addQuery() = this.copy(query = listingsQueryStateObserver.value)

  private fun ListingsContainer.addGender() = this.copy(gender = genderStateObserver.value)

  /**
   * A null query gets GalviTor and a Text query gets Search. A Url query gets Sale on the two sale
   * paths. The breadcrumbs are then walked from the start. A designer breadcrumb wins and stops
   * the walk. A leading run of customlistings or categories breadcrumbs leaves the title as the
   * last one of the run, and any other id stops the walk. For example, categories "Shoes",
   * categories "Boots", designer "X" gives "X".
   */
  private fun ListingsContainer.addTitle(): ListingsContainer {
    val title: ListingsTitle = when (val query = listingsQueryStateObserver.value) {
      null -> ListingsTitle.GalviTor
      is ListingsQuery.Text -> ListingsTitle.Search
      else -> {
        var urlTitle: ListingsTitle = ListingsTitle.GalviTor
        if (query.value == MENS_SALE_URL || query.value == WOMENS_SALE_URL) {
          urlTitle = ListingsTitle.Sale
        }

        for (breadcrumb in breadcrumbs) {
          if (breadcrumb.id == DESIGNER_BREADCRUMB_ID) {
            urlTitle = ListingsTitle.Value(breadcrumb.name)
            break
          }

          if (breadcrumb.id != CUSTOM_LISTING_BREADCRUMB_ID && breadcrumb.id != CATEGORY_BREADCRUMB_ID) {
            break
          }

          urlTitle = ListingsTitle.Value(breadcrumb.name)
        }

        urlTitle
      }
    }

    return this.copy(title = title)
  }

  /**
   * Paginated pages keep the earlier flag. A fresh request sets it only when the id is
   * APPLY_SINGLE_SELECT_FILTER.
   */
  private fun ListingsContainer.setFullCategoriesFetched(
    previouslyFetchedFullCategories: Boolean,
    isPaginated: Boolean,
    id: ListingsStateId?
  ) =
    this.copy(
      fullCategoriesFetched =
        if (isPaginated) previouslyFetchedFullCategories
        else (id == ListingsStateId.APPLY_SINGLE_SELECT_FILTER)
    )

  /**
   * Earlier products go in front only on paginated requests with a non-empty history. Otherwise
   * the response is returned unchanged.
   */
  private fun ListingsContainer.prependPreviousResults(
    previousResults: List<Product>,
    isPaginated: Boolean
  ): ListingsContainer =
    if (isPaginated && previousResults.isNotEmpty()) {
      val mutableList = previousResults.toMutableList()

      this.copy(
        products = mutableList.plus(this.products)
      )
    } else {
      this
    }

  /**
   * This applies only to APPLY_SINGLE_SELECT_FILTER with a previous state. Each single-select
   * category facet from before that the response lacks is reinserted at its old index. If the
   * facet is present, its missing subcategories are inserted at their old indices. Inserts run in
   * increasing old-index order, so each one shifts later positions.
   */
  private fun ListingsContainer.persistSingleSelectFacets(
    previousState: ListingsContainer?,
    stateId: ListingsStateId?
  ): ListingsContainer =
    if (stateId != ListingsStateId.APPLY_SINGLE_SELECT_FILTER || previousState == null) {
      this
    } else {
      val mutableFacets = facets.toMutableList()

      previousState.facets.forEachIndexed { previousStateFacetIndex, facet ->
        when (facet) {
          is Facet.CategoryFacet -> {
            if (facet.isSingleSelect) {
              val currentStateFacetIndex = mutableFacets.indexOfFirst { it.id == facet.id }

              if (currentStateFacetIndex == -1) {
                mutableFacets.safelyAdd(previousStateFacetIndex, facet)
              } else {
                val currentStateFacet = mutableFacets[currentStateFacetIndex]
                if (currentStateFacet is Facet.CategoryFacet) {
                  // The ids are taken before any insertion, so only subcategories the response
                  // already had count as present.
                  val subCategoryIdsOfCurrentState = currentStateFacet.subCategories.map { it.id }

                  val mutableSubCategories = currentStateFacet.subCategories.toMutableList()

                  facet.subCategories.forEachIndexed { previousStateFacetSubCategoryIndex, previousStateFacetSubCategory ->
                    if (!subCategoryIdsOfCurrentState.contains(previousStateFacetSubCategory.id)) {
                      mutableSubCategories.safelyAdd(
                        previousStateFacetSubCategoryIndex,
                        previousStateFacetSubCategory
                      )
                    }
                  }

                  mutableFacets[currentStateFacetIndex] =
                    currentStateFacet.copy(subCategories = mutableSubCategories)
                }
              }
            }
          }
          is Facet.FilterFacet -> Unit
        }
      }

      copy(facets = mutableFacets)
    }

  /**
   * Tracking happens when the previous query value differs from the response's search term. With
   * no previous state, any non-null term is tracked.
   */
  private fun trackSearch(
    container: ListingsContainer,
    previousState: ListingsContainer?
  ) {
    if (previousState?.query?.value != container.searchData.searchTerm) {
      tracker.trackSearch(
        container.searchData.searchTerm,
        container.searchData.searchPass,
        container.fredHopperCampaign?.rawStyle
      )
    }
  }

  /**
   * The payload is published only while the job is active. Cancelling afterwards makes later
   * updates with the same job, such as from an outer redirect call, do nothing.
   */
  private fun ListingsContainerStateModifier.updateUsingJob(
    payload: ResourceWithId<ListingsContainer, ListingsStateId>,
    job: Job
  ) {
    if (job.isActive) {
      update(payload)
      job.cancel()
    }
  }

  /**
   * addTitle compares these against Url query values and breadcrumb ids.
   */
  private companion object {
    @Deprecated("")
    const val DESIGNER_BREADCRUMB_ID = "designer"
    @Deprecated("")
    const val MENS_SALE_URL = "/mens/sale"
    @Deprecated("")
    const val WOMENS_SALE_URL = "/womens/sale"
    @Deprecated("")
    const val CUSTOM_LISTING_BREADCRUMB_ID = "customlistings"
    @Deprecated("")
    const val CATEGORY_BREADCRUMB_ID = "categories"
  }
}
