/*
 * Runs the home screen. If no gender has been chosen it sends the user to PreHomeActivity;
 * otherwise it shows any cached home page at once and then fetches a fresh one. Each fetched page
 * goes through constructHomeModel, which filters, sorts and extends it before handing it to the
 * shared HomeMenuAdapter. Campaign sale promos load in parallel and are merged into the model
 * whenever either side arrives, so arrival order does not matter. Otto bus subscribers handle
 * navigation events, and onStop/onStart save and restore the list's scroll state around detaching
 * the adapter.
 */
package com.galvitor.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.recyclerview.widget.RecyclerView

import com.galvitor.android.FenleRa
import com.galvitor.android.R
import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.data.api.services.ContentServiceProvider
import com.galvitor.data.models.Gender
import com.galvitor.data.models.events.OverlayRequestEvent
import com.galvitor.data.models.homePage.HomePageCarlosItem
import com.galvitor.data.models.homePage.HomePageComponent
import com.galvitor.data.models.homePage.HomePageModel
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.events.BackToTopEvent
import com.galvitor.domain.events.MatchesBus
import com.galvitor.domain.events.MenuSelectionEvent
import com.galvitor.domain.events.ProductSelectedEvent
import com.galvitor.domain.events.ShopNowSelectedEvent
import com.galvitor.domain.managers.HomePageManager
import com.galvitor.domain.managers.LocaleManager
import com.galvitor.domain.managers.TransactionManager
import com.galvitor.domain.usecases.CheckPushPermission
import com.galvitor.ui.presenters.HomePresenter
import com.galvitor.ui.tracking.ScreenEvent
import com.galvitor.ui.views.HomeView
import com.galvitor.ui.views.home.CMSPromoMediaItem
import com.galvitor.ui.views.home.CampaignPromoManager
import com.galvitor.ui.views.home.CarlosPlacePromoManager
import com.galvitor.ui.views.home.HomeMenuAdapter
import com.galvitor.ui.views.home.JustInPromoManager
import com.galvitor.ui.views.widget.parallax.ParallaxRecyclerView
import com.galvitor.utils.PreCachingLayoutManager

import app.effects.postOverlayRequest

import com.squareup.otto.Subscribe
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.math.min

class HomeActivity : MFAbstractActivity(), HomeView {
    /**
     * Koin builds the presenter with this activity passed as its parameter.
     */
    private val presenter: HomePresenter = KoinJavaComponent.get(HomePresenter::class.java, null) { parametersOf(this) }
    private val transactionManager: TransactionManager = KoinJavaComponent.get(TransactionManager::class.java)
    private val genderStateObserver: GenderStateObserver = KoinJavaComponent.get(GenderStateObserver::class.java)
    private val checkPushPermission: CheckPushPermission by inject()
    private var homeCategoryList: RecyclerView? = null
    /**
     * Guards loadHomeCategories so a second call while a request is running does nothing; both
     * network callbacks reset it.
     */
    private var loadHomeCategoriesInProgress = false
    /**
     * Ensures onStart hands the launch intent to the deep-link handler only once; later intents
     * come through onNewIntent.
     */
    private var deepLinkIsHandled = false
    /**
     * Last successfully fetched home page; promo merging and the gender check in onOverlayRequest
     * read it.
     */
    private var model: HomePageModel? = null
    /**
     * Scroll position saved in onStop and reapplied in onStart.
     */
    private var recyclerViewState: Parcelable? = null

    private var homeMenuAdapter: HomeMenuAdapter? = null

    /**
     * Promos received for the current load, kept so they can be merged again once the home model
     * arrives.
     */
    private val loadedSalePromos = mutableListOf<CMSPromoMediaItem>()

    private fun addSalePromosToHomeModel() {
        // Returns early if the model or the promos are missing. Whichever arrives last triggers
        // the merge.
        if (model == null || loadedSalePromos.isEmpty()) {
            return
        }

        loadedSalePromos.forEach { salePromo ->
            val alreadyInItems = model!!.content.any { it.items.any { it is CMSPromoMediaItem && it.id == salePromo.id } }
            if (!alreadyInItems) {
                val promoComponent = HomePageComponent().apply {
                    this.type = "promo"
                    this.items.add(salePromo)
                }
                // top promos go first, the others right after the categories
                if (salePromo.type == 0) {
                    // Each top promo is inserted at index 0, so later ones end up above earlier
                    // ones. If promos A then B arrive, the list begins with B, then A.
                    model!!.content.add(0, promoComponent)
                } else {
                    // With content [hero, menu, app-categories, footer], app-categories is at
                    // index 2, so the promo goes to index 3. If no categories exist, the helper
                    // returns 0 and the promo lands at index 1.
                    model!!.content.add(model!!.getIndexInModel("app-categories") + 1, promoComponent)
                }
            }
        }

        homeMenuAdapter!!.setModel(model)
    }

    /**
     * Returns the first index whose component has the given type, or 0 when none matches.
     */
    private fun HomePageModel.getIndexInModel(type: String): Int {
        for (i in 0 until content.size) {
            if (content[i].type == type) {
                return i
            }
        }
        return 0
    }

    /**
     * Mutates the fetched model in place: drops unsupported components, sorts by order, appends a
     * footer, inserts a menu after each hero, and starts async just-in loading. It then stores the
     * result and shows it.
     */
    private fun constructHomeModel(model: HomePageModel) {
        val components = model.content
        val iterator = components.iterator()
        // keep only the component types the home page can show
        while (iterator.hasNext()) {
            if (!arrayOf(
                                    "promo",
                                    "hero",
                                    "delivery-shipping-promo",
                                    "just-in",
                                    "app-categories",
                                    "app-messaging"
                            )
                            .contains(iterator.next().type)
            ) {
                iterator.remove()
            }
        }
        // Sorts by ascending order field. The footer is added afterwards, so it always stays last.
        components.sortWith { a, b ->
            a.order - b.order
        }

        val footer = HomePageComponent().apply {
            type = "footer"
        }
        components.add(footer)

        // Uses an index loop because inserting a menu grows the list. The inserted menu is visited
        // next and matches no branch.
        var i = 0
        while (i < components.size) {
            components[i].type?.let { type ->
                when (type) {
                    "hero" -> {
                        val menuComp = HomePageComponent().apply {
                            this.type = "menu"
                        }
                        // Example: [promo, hero, footer] becomes [promo, hero, menu, footer].
                        components.add(i + 1, menuComp)
                    }
                    "carlos-place" -> {
                        CarlosPlacePromoManager().apply {
                            val item = components[i].items[0] as HomePageCarlosItem
                            loadCarlosPlace(item.source, item.slug) { latestCarlosItems ->
                                item.carlosItems = latestCarlosItems.subList(0, min(5, latestCarlosItems.size))
                                homeMenuAdapter!!.setItem(model, model.getIndexInModel("carlos-place"))
                            }
                        }
                    }
                    "just-in" -> {
                        val justInPromoManager: JustInPromoManager = KoinJavaComponent.get(JustInPromoManager::class.java)

                        // Runs when the just-in data returns, possibly after the adapter already
                        // shows the page.
                        justInPromoManager.loadJustInFromJava { justInItem ->
                            // drop the just-in section when there is nothing valid to show
                            if (justInItem == null || !justInItem.isValid) {
                                var indexToRemove = -1
                                for (i in components.indices) {
                                    if (components[i].type == "just-in") {
                                        indexToRemove = i
                                        break
                                    }
                                }

                                components.removeAt(indexToRemove)
                            } else {
                                model.getIndexInModel("just-in")
                                // Stores the loaded item on the model and refreshes only that
                                // adapter position.
                                model.justInItem = justInItem
                                homeMenuAdapter!!.setItem(model, model.getIndexInModel("just-in"))
                            }
                        }
                    }
                }
            }
            i++
        }

        model.content = components
        // The menu comes from the category manager for the currently selected gender, not the
        // gender used in the request.
        val menuList = FenleRa.categoryManager!!.getHomePageMenu(genderStateObserver.value)
        model.menuList = menuList
        HomePageManager.saveHomePageStructure(model)
        // The first build creates the adapter; later builds reuse it with the new model.
        if (homeMenuAdapter == null) {
            setHomeAdapter(model)
        } else {
            homeMenuAdapter?.setModel(model)
        }
        // Merges any promos that arrived before the model did.
        addSalePromosToHomeModel()
    }

    private fun loadSalePromos() {
        // Clearing first means a reload does not carry promos over from an earlier load.
        loadedSalePromos.clear()
        val campaignPromoManager = CampaignPromoManager()
        val promoLoadedListener = object: CampaignPromoManager.HomePromoLoadedListener {
            override fun bottomPromosLoaded(promos: List<CMSPromoMediaItem>) {
                promos.forEach { promo ->
                    promo.type = 1
                    loadedSalePromos.add(promo)
                    addSalePromosToHomeModel()
                }
            }

            override fun topPromosLoaded(promos: List<CMSPromoMediaItem>) {
                promos.forEach { promo ->
                    promo.type = 0
                    loadedSalePromos.add(promo)
                    addSalePromosToHomeModel()
                }
            }
        }
        campaignPromoManager.loadPromos(promoLoadedListener)
    }

    /**
     * Does nothing until the list view has been found. Each call replaces homeMenuAdapter with a
     * new adapter on the given model.
     */
    private fun setHomeAdapter(model: HomePageModel) {
        val homeCategories = homeCategoryList
        if (homeCategories != null) {
            homeCategories.apply {
                // Reverses the INVISIBLE set in loadHomeCategories.
                visibility = View.VISIBLE
                layoutManager = PreCachingLayoutManager(this@HomeActivity)
                homeMenuAdapter = HomeMenuAdapter(model, this@HomeActivity)
                // views of types 0 and 1 are not kept for recycling
                recycledViewPool.setMaxRecycledViews(0, 0)
                // With a maximum of zero, views of types 0 and 1 are created fresh instead of
                // reused from the pool.
                recycledViewPool.setMaxRecycledViews(1, 0)
                adapter = homeMenuAdapter
                smoothScrollToPosition(0)
            }
        }
    }

    override fun loadHomeCategories() {
        if (loadHomeCategoriesInProgress)
            return

        loadHomeCategoriesInProgress = true
        homeCategoryList = findViewById<ParallaxRecyclerView>(R.id.home_categories_list)

        // Hidden until an adapter is attached, so no empty list is shown.
        homeCategoryList?.visibility = View.INVISIBLE

        // Shows the cached page right away; the network response later replaces it.
        HomePageManager.getCachedModel()?.let {
            setHomeAdapter(it)
        }

        ContentServiceProvider.getService().getHomePage(
                (genderStateObserver.value ?: Gender.WOMENS).value,
                FenleRa.configDataManager!!.homepageLabel,
                FashionStore.state.userState.country.isoCode,
                FashionStore.state.userState.language
        ).enqueue(object : Callback<HomePageModel> {
            override fun onFailure(call: Call<HomePageModel>, t: Throwable) {
                loadHomeCategoriesInProgress = false
                MLog.log(t)
            }

            override fun onResponse(call: Call<HomePageModel>, response: Response<HomePageModel>) {
                loadHomeCategoriesInProgress = false
                // Only a successful response with a body replaces the model; anything else leaves
                // the current page as it is.
                response.body()?.let {
                    if (response.isSuccessful) {
                        model = it
                        constructHomeModel(model!!)
                    }
                }
            }
        })

        // Starts promo loading alongside the page request.
        loadSalePromos()
    }

    override fun navigateToIntent(intent: Intent) {
        startActivity(intent)
    }

    @Subscribe
    override fun onBackToTop(event: BackToTopEvent?) {
        // Looks up the list by id rather than using the stored field.
        findViewById<RecyclerView>(R.id.home_categories_list).smoothScrollToPosition(0)
    }

    companion object {
        @JvmStatic
        fun createIntent(ctx: Context): Intent {
            return Intent(ctx, HomeActivity::class.java)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Installed before super.onCreate, as the splash screen library requires.
        installSplashScreen()
        super.onCreate(bundle)

        if (genderStateObserver.value == null) {
            // Without a gender, the activity redirects with a fade and finishes before setting any
            // layout.
            startActivity(Intent(this, PreHomeActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        } else {
            LocaleManager.updateLanguage(this)
            setContentView(R.layout.activity_home)
            rootView = findViewById(R.id.home_categories_list)
            // Requests push permission; the answer is forwarded in onRequestPermissionsResult.
            checkPushPermission.invoke(this)

            loadHomeCategories()

            transactionManager.initialiseMiniBag()
        }
    }

    @Subscribe
    override fun onMenuItemSelected(menuSelectionEvent: MenuSelectionEvent?) {
        val menuResult = menuSelectionEvent!!.menuItem
        FenleRa.navigationManager!!
                .createNavigationLink(this, menuResult.url)?.apply {
                    // Selections made from the drawer also close the navigation overlay.
                    if (menuSelectionEvent.selection == MenuSelectionEvent.DRAWER)
                        postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION, MatchesBus.getInstance())
                    // The shipping screen is started for a result with request code 1; every other
                    // link is started normally.
                    if (component!!.className == UpdateShippingActivity::class.java.name) {
                        startActivityForResult(this, 1)
                    } else {
                        startActivity(this)
                    }
                    // If the link leads back to this activity, the home page is reloaded instead
                    // of relying on a new screen.
                    if (this.component == componentName) {
                        loadHomeCategories()
                    }
                }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Deep links in intents delivered to an existing instance go to the presenter here.
        presenter.launchDeepLink(intent)
    }

    @Subscribe
    override fun onOverlayRequest(overlayRequestEvent: OverlayRequestEvent?) {
        super.onOverlayRequest(overlayRequestEvent)
        // reload when the selected gender differs from the gender of the loaded page

        if (overlayRequestEvent?.overlayType == OverlayRequestEvent.TYPE_CLOSE_NAVIGATION) {
            // Reloads only when both genders are known, comparing the selected gender's value with
            // the page's gender.
            if (model?.gender != null && genderStateObserver.value != null) {
                if (genderStateObserver.value!!.value != model!!.gender) {
                    loadHomeCategories()
                }
            }
        }
    }

    @Subscribe
    override fun onProductSelectedEvent(productSelectedEvent: ProductSelectedEvent?) {
        startActivity(
                Intent(
                        this,
                        ProductDetailActivity::class.java
                ).apply {
                    // The product detail screen receives the code under the "product-code" extra.
                    putExtra("product-code", productSelectedEvent!!.productCode)
                }
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        checkPushPermission.onPermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, as does the screen tracking call.
        presenter.checkIfShouldLaunchInAppReview(this)
        trackScreen(ScreenEvent.Home())
    }

    @Subscribe
    override fun onShopNowSelectedEvent(shopNowSelectedEvent: ShopNowSelectedEvent?) {
        startActivity(FenleRa.navigationManager!!.let {
            it.createNavigationLink(this, shopNowSelectedEvent!!.link)
        })
    }

    override fun onStart() {
        super.onStart()
        if (!deepLinkIsHandled) {
            presenter.launchDeepLink(intent)
            deepLinkIsHandled = true
        }

        // Restores state only if onStop saved some. The adapter is reattached because onStop
        // detached it.
        recyclerViewState?.let {
            if (homeCategoryList!!.layoutManager != null) {
                homeCategoryList?.apply {
                    adapter = homeMenuAdapter
                    // Posted so the saved position is applied after the reattached adapter has
                    // been laid out.
                    post { homeCategoryList?.layoutManager!!.onRestoreInstanceState(recyclerViewState) }
                }
            }
        }
    }

    override fun onStop() {
        homeCategoryList?.apply {
            if (layoutManager != null) {
                // The state is saved before the adapter is removed, since detaching it clears the
                // laid-out items.
                recyclerViewState = homeCategoryList?.layoutManager!!.onSaveInstanceState()
            }
            // Passing true removes and recycles the existing item views along with the adapter.
            swapAdapter(null, true)
        }

        super.onStop()
    }
}
