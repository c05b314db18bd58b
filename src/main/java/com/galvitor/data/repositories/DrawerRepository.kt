package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.data.api.responses.MenuResponse
import com.galvitor.data.api.services.MenuService
import com.galvitor.data.api.services.SearchService
import com.galvitor.data.models.Drawer
import com.galvitor.data.models.Gender
import com.galvitor.data.persistence.CachedDrawerDataSource
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.usecases.PrecacheImages
import com.galvitor.utils.extensions.orFalse
import kotlinx.serialization.json.Json
import java.util.concurrent.TimeUnit

/**
 * Builds the navigation drawer's mens and womens menus from remote menu data, and keeps a
 * serialised copy through CachedDrawerDataSource so it can be reused until it is stale.
 */
class DrawerRepository(
    private val menuService: MenuService,
    private val searchService: SearchService,
    private val precacheImages: PrecacheImages,
    private val localisationsObserver: LocalizationsResourceObserver,
    private val cachedDataSource: CachedDrawerDataSource,
    private val store: FashionStore
) {

    /**
     * These are defaults until getDrawer overwrites them. getDynamicItems reads them during the
     * menu build, so getDrawer must set them before it builds any menu.
     */
    private var country = "GBR"
    private var language = "en"
    private var currency = "GBP"

    private suspend fun getDynamicItems(url: String): List<Drawer.MenuItem.Entry> {
        return try {
            val response = searchService.categories(
                country,
                language,
                url = url,
                displayCurrency = currency
            )
            // Only the first category whose url exactly equals the requested url is used. Its
            // subcategories become plain entries, with a missing name or url turned into an empty
            // string.
            response.data?.categories?.values?.firstOrNull { it.url == url }?.subCategories?.map {
                Drawer.MenuItem.Entry(it.name ?: "", entryUrl = it.url ?: "")
            } ?: emptyList()
        } catch (e: Exception) {
            // Any failure is logged and turned into an empty list, so one failing dynamic category
            // drops its entries instead of failing the whole drawer.
            MLog.log(e)
            emptyList()
        }
    }

    /**
     * Turns one response item into drawer items, recursing depth-first into subitems first. It
     * returns a list because a dynamic category can expand into many entries.
     */
    private suspend fun getMenuItemList(
        itemResponse: MenuResponse.Item,
        gender: Gender
    ): List<Drawer.MenuItem> {
        val subitems =
            itemResponse.fields?.subitems?.flatMap {
                getMenuItemList(
                    it,
                    gender
                )
            } ?: emptyList()
        // The label prefers display, then title, then an empty string.
        val display = itemResponse.fields?.display ?: itemResponse.fields?.title ?: ""
        val url = parseUrl(itemResponse.fields?.url ?: "", gender)
        return when (itemResponse.sys?.contentType?.sys?.id) {
            "androidMenuItem" -> {
                listOf(
                    when {
                        // privateSale is checked before firstAccess, so an item with both flags
                        // becomes PrivateSale. The subitems and saleHighlight values are kept only
                        // for a plain Entry.
                        itemResponse.fields?.privateSale.orFalse() -> Drawer.MenuItem.PrivateSale(
                            entryName = display,
                            entryUrl = url
                        )
                        itemResponse.fields?.firstAccess.orFalse() -> Drawer.MenuItem.FirstAccess(
                            entryName = display,
                            entryUrl = url
                        )
                        else -> Drawer.MenuItem.Entry(
                            display,
                            subitems,
                            url,
                            itemResponse.fields?.saleHighlight.orFalse()
                        )
                    }
                )
            }
            "androidMenuDynamicCategory" -> {
                // The subitems built above are not used in this branch; the entries come from the
                // search service instead.
                getDynamicItems(parseUrl(itemResponse.fields?.url ?: "", gender))
            }
            "androidMenuHeader" -> listOf(
                Drawer.MenuItem.Title(
                    itemResponse.fields?.title ?: ""
                )
            )
            else -> listOf(Drawer.MenuItem.Empty)
        }
    }


    private fun parseUrl(url: String, gender: Gender): String {
        // Each {name} placeholder is matched non-greedily and replaced. For example,
        // "/{gender}/shoes" with MENS gives "/mens/shoes", and any other gender gives "womens". An
        // unknown placeholder such as {x} is removed.
        return "\\{(.+?)\\}".toRegex().replace(url) {
            return@replace when (it.groupValues[1]) {
                "gender" -> {
                    if (gender == Gender.MENS) "mens" else "womens"
                }
                else -> ""
            }
        }
    }

    val cachedDrawer: Drawer?
        get() = try {
            // The cache is decoded on every read. kotlinx SerializationException extends
            // IllegalArgumentException, so an unreadable cache yields null and is treated as
            // absent.
            Json.decodeFromString(Drawer.serializer(), cachedDataSource.cached.orEmpty())
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Both menu requests run one after the other, womens first. Exceptions from getMenu are not
     * caught here and reach the caller.
     */
    suspend fun getDrawer(): Drawer {
        country = store.currentState.userState.country.isoCode
        language = localisationsObserver.resourceValue?.language?.toIso() ?: "en"
        currency = store.currentState.userState.purchaseCurrency.isoCode

        val womensResponse = menuService.getMenu(country, language, "womens")

        val womensMenus =
            womensResponse.items?.flatMap {
                getMenuItemList(it, Gender.WOMENS)
            } ?: emptyList()

        val womensHeaderImage =
            "https:${womensResponse.headerImage?.fields?.file?.url ?: ""}"
        precacheImages.execute(listOf(womensHeaderImage))

        val mensResponse = menuService.getMenu(country, language, "mens")


        val mensMenus =
            mensResponse.items?.flatMap {
                getMenuItemList(it, Gender.MENS)
            } ?: emptyList()

        val mensHeaderImage = "https:${mensResponse.headerImage?.fields?.file?.url ?: ""}"
        precacheImages.execute(listOf(mensHeaderImage))

        // The Drawer constructor takes mens before womens, the reverse of the fetch order above.
        return Drawer(
            Drawer.Menu(Gender.MENS, mensMenus, mensHeaderImage, mensResponse.darkMode.orFalse()),
            Drawer.Menu(
                Gender.WOMENS,
                womensMenus,
                womensHeaderImage,
                womensResponse.darkMode.orFalse()
            )
        )
    }

    fun saveFetchedData(data: Drawer) {
        // Uses the same serializer as cachedDrawer, so saved data can be decoded again there.
        Json.encodeToString(Drawer.serializer(), data).let(cachedDataSource::saveToCache)
    }

    /**
     * @return true if nothing is cached, either gender menu is empty, or the cache is at least one hour old
     */
    fun shouldFetchDrawerData(): Boolean {
        val item = cachedDrawer ?: return true
        if (item.mensMenu == Drawer.Menu.EMPTY) {
            return true
        }
        if (item.womensMenu == Drawer.Menu.EMPTY) {
            return true
        }

        val currentTime = System.currentTimeMillis()
        val cachedTime = cachedDataSource.cachedTime
        // toHours truncates, so 59 minutes gives 0 and does not trigger a fetch, while 61 minutes
        // gives 1 and does. A cached time in the future gives a negative difference and returns
        // false.
        return TimeUnit.MILLISECONDS.toHours(currentTime - cachedTime) >= 1
    }
}
