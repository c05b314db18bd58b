/*
 * Drives the home screen: on create it either sends a user whose gender string is shorter than
 * three characters to PreHomeActivity, or shows any cached home page model and requests a fresh
 * one from MFService. A successful response is filtered, sorted and expanded by
 * constructHomeModel, saved through HomePageManager, and bound to a HomeMenuAdapter. Just-in and
 * carlos-place content then loads asynchronously and refreshes single rows. Sale promos load
 * alongside the page into loadedSalePromos and are merged into the model when either side arrives,
 * with promos already present skipped by id. Bus events open product, link and menu destinations,
 * and a gender change reloads the page.
 */
package com.galvitor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.splashscreen.SplashScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.BackToTopEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.MenuSelectionEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.android.events.ShopNowSelectedEvent;
import com.galvitor.android.managers.HomePageManager;
import com.galvitor.android.managers.LocaleManager;
import com.galvitor.android.managers.TransactionManager;
import com.galvitor.android.models.homePage.HomePageCarlosItem;
import com.galvitor.android.models.homePage.HomePageComponent;
import com.galvitor.android.models.homePage.HomePageMediaItem;
import com.galvitor.android.models.homePage.HomePageModel;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.presenters.HomePresenter;
import com.galvitor.android.utils.PreCachingLayoutManager;
import com.galvitor.android.views.HomeView;
import com.galvitor.android.views.home.CMSPromoMediaItem;
import com.galvitor.android.views.home.CampaignPromoManager;
import com.galvitor.android.views.home.CarlosPlacePromoManager;
import com.galvitor.android.views.home.HomeMenuAdapter;
import com.galvitor.android.views.home.JustInPromoManager;
import com.galvitor.core.models.Menu;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.galvitor.tracking.ScreenEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class HomeActivity extends MFAbstractActivity implements HomeView {

    private RecyclerView homeCategoryList;
    /**
     * Layout manager scroll state captured in onStop and reapplied in onStart once the adapter is
     * reattached.
     */
    private Parcelable recyclerViewState;
    private HomeMenuAdapter homeMenuAdapter;
    /**
     * Top promos (type 0) and bottom promos (type 1) gathered by loadSalePromos; cleared at the
     * start of each load and merged into the model by addSalePromosToHomeModel.
     */
    private List<CMSPromoMediaItem> loadedSalePromos;

    private final TransactionManager transactionManager;

    /**
     * Latest processed home page from the network; null until the first successful response, which
     * gates the promo merge and the gender check in onOverlayRequest.
     */
    private HomePageModel model;

    /**
     * Blocks overlapping home page requests; set before the call and reset in both network
     * callbacks.
     */
    private Boolean loadHomeCategoriesInProgress = false;

    private final HomePresenter presenter;

    public HomeActivity() {
        super();
        // Koin resolves the presenter with this activity as its parameter, so the presenter can
        // call back through HomeView.
        presenter = KoinJavaComponent.get(HomePresenter.class, null, () -> ParametersHolderKt.parametersOf(this));
        transactionManager = KoinJavaComponent.get(TransactionManager.class);
        loadedSalePromos = new ArrayList<>();
    }
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The AndroidX splash screen has to be installed before super.onCreate.
        SplashScreen.installSplashScreen(this);
        
        super.onCreate(savedInstanceState);

        // The deep link is handled before the gender check, so it runs even when this activity
        // finishes at once.
        presenter.launchDeepLink(getIntent());

        // With a gender string under three characters, the user goes to PreHomeActivity with a
        // fade, and this activity finishes without setting a layout.
        if (FashionStore.getState().getUserState().getGenderString().length() < 3) {
            Intent intent = new Intent(this, PreHomeActivity.class);
            startActivity(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } else {
            LocaleManager.updateLanguage(this);
            setContentView(R.layout.activity_home);
            rootView = findViewById(R.id.home_categories_list);
            loadHomeCategories();
            transactionManager.initialiseMiniBag();
        }
    }

    private void loadHomeCategories() {
        if (loadHomeCategoriesInProgress) {
            return;
        }
        loadHomeCategoriesInProgress = true;

        homeCategoryList = findViewById(R.id.home_categories_list);
        homeCategoryList.setVisibility(View.INVISIBLE);
        // A cached model is shown at once so the list is not blank while the request runs; the
        // response later replaces it through setModel in constructHomeModel.
        HomePageModel cachedModel = HomePageManager.getCachedModel();
        if (cachedModel != null) {
            setHomeAdapter(cachedModel);
        }

        MFService.getService().getHomePage(
                FashionStore.getState().getUserState().getGenderString(),
                FenleRa.configDataManager.getHomepageLabel(),
                FashionStore.getState().getUserState().getCountry().getIsoCode(),
                FashionStore.getState().getUserState().getLanguage()).enqueue(new Callback<HomePageModel>() {

            @Override
            public void onResponse(Call<HomePageModel> call, Response<HomePageModel> response) {
                loadHomeCategoriesInProgress = false;
                // A null body or an unsuccessful status leaves whatever is already displayed
                // unchanged.
                if (response.body() != null && response.isSuccessful()) {
                    model = response.body();
                    constructHomeModel(model);
                }
            }

            @Override
            public void onFailure(Call<HomePageModel> call, Throwable t) {
                loadHomeCategoriesInProgress = false;
                Timber.e(t);
            }
        });
        // The promo merge does nothing while model is null, and constructHomeModel calls it again
        // once the model exists, so the two loads may finish in either order.
        loadSalePromos();
    }

    private void setHomeAdapter(HomePageModel model) {
        homeCategoryList.setVisibility(View.VISIBLE);
        // Each call builds a new layout manager and adapter, discarding any previous ones.
        homeCategoryList.setLayoutManager(new PreCachingLayoutManager(this, RecyclerView.VERTICAL, false));
        homeMenuAdapter = new HomeMenuAdapter(model, this);

        // Disable view recycling for view types 0 and 1.
        homeCategoryList.getRecycledViewPool().setMaxRecycledViews(0, 0);
        homeCategoryList.getRecycledViewPool().setMaxRecycledViews(1, 0);

        homeCategoryList.setAdapter(homeMenuAdapter);
        homeCategoryList.smoothScrollToPosition(0);
    }

    /**
     * Turns the raw response into the rows the adapter shows, adding menu and footer rows and
     * starting the per-row async loads before binding.
     */
    private void constructHomeModel(HomePageModel model) {
        List<Menu> menuList = FenleRa.categoryManager.getHomePageMenu(FashionStore.getState().getUserState().getGenderString());

        List<HomePageComponent> content = model.getContent();
        Iterator<HomePageComponent> referenceIterator = content.iterator();
        while (referenceIterator.hasNext()) {
            HomePageComponent item = referenceIterator.next();

            // Only these six types survive; a component with a null type is removed too. Example:
            // [hero, video, promo] becomes [hero, promo].
            if (item.getType() != null && (item.getType().equals("promo") || item.getType().equals("hero") || item.getType().equals("delivery-shipping-promo") || item.getType().equals("just-in") || item.getType().equals("app-categories") || item.getType().equals("carlos-place"))) {
                    continue;
            }

            referenceIterator.remove();
        }

        // Ascending by getOrder; orders 3, 1, 2 end up as 1, 2, 3.
        Collections.sort(content,
                (c1, c2) -> c1.getOrder() - c2.getOrder());

        // The footer is appended after sorting, so it stays last whatever its order value.
        HomePageComponent footer = new HomePageComponent();
        footer.setType("footer");
        content.add(footer);


        // The size is read again on every pass, so a menu row inserted at i + 1 is visited next
        // and falls through to default.
        for (int i=0; i<content.size(); i++) {
            HomePageComponent item = content.get(i);

            String type = item.getType();
            switch (type) {

                case "hero": {
                    HomePageComponent menuItem = new HomePageComponent();
                    menuItem.setType("menu");
                    // Example: [hero, just-in, footer] becomes [hero, menu, just-in, footer].
                    content.add(i + 1, menuItem);
                    break;
                }
                case "just-in": {
                    JustInPromoManager justInPromoManager = new JustInPromoManager();
                    // The callback stores the item on the model and refreshes only the just-in
                    // row, looking its index up at that moment because promo inserts can shift
                    // rows in the meantime.
                    justInPromoManager.loadJustIn(justInItem -> {

                        int justInIndex = getIndexInModel(model, "just-in");
                        model.setJustInItem(justInItem);
                        homeMenuAdapter.setItem(model, getIndexInModel(model, "just-in"));

                    });
                    break;
                }
                case "carlos-place": {
                    CarlosPlacePromoManager carlosPlacePromoManager = new CarlosPlacePromoManager();
                    // Only the first item of this component is used, and it has to be a
                    // HomePageCarlosItem.
                    HomePageCarlosItem carlosItem = (HomePageCarlosItem) content.get(i).getItems().get(0);

                    carlosPlacePromoManager.loadCarlosPlace(carlosItem.getSource(), carlosItem.getSlug(), carlosItems -> {
                        // Keeps at most five items: 8 loaded keeps indexes 0 to 4, while 3 loaded
                        // keeps all three.
                        carlosItem.setCarlosItems(carlosItems.subList(0, Math.min(5, carlosItems.size())));
                        homeMenuAdapter.setItem(model, getIndexInModel(model, "carlos-place"));
                    });

                    break;
                }
                default: break;
            }

        }
        model.setContent(content);
        model.setMenuList(menuList);

        HomePageManager.saveHomePageStructure(model);
        // The first response creates the adapter; later ones swap the model into the existing
        // adapter.
        if(homeMenuAdapter == null) {
            setHomeAdapter(model);
        } else {
            homeMenuAdapter.setModel(model);
        }

        // Merges promos that finished loading before the model was ready.
        addSalePromosToHomeModel();
    }

    //Sale Promo Code

    private void loadSalePromos() {
        // Clearing first stops a reload from adding the previous load's promos again.
        loadedSalePromos.clear();
        CampaignPromoManager promoManager = new CampaignPromoManager();
        promoManager.loadPromos(new CampaignPromoManager.HomePromoLoadedListener() {
            @Override
            public void topPromosLoaded(List<CMSPromoMediaItem> topPromos) {
                for (CMSPromoMediaItem topPromo: topPromos) {
                    topPromo.setType(0);
                    loadedSalePromos.add(topPromo);

                    // The merge runs after each promo is added; promos already in the model are
                    // skipped by id, so repeated runs add nothing twice.
                    addSalePromosToHomeModel();
                }
            }

            @Override
            public void bottomPromosLoaded(List<CMSPromoMediaItem> bottomPromos) {
                for (CMSPromoMediaItem bottomPromo: bottomPromos) {
                    bottomPromo.setType(1);
                    loadedSalePromos.add(bottomPromo);

                    addSalePromosToHomeModel();
                }
            }
        });
    }

    private void addSalePromosToHomeModel() {
        if(model != null && !loadedSalePromos.isEmpty()) {
            for (CMSPromoMediaItem promoItem: loadedSalePromos) {
                // Set to true once the promo's id is found in any component; only promos that stay
                // false get a new component.
                boolean isNewItem = false;
                for (HomePageComponent component: model.getContent()) {
                    if(isNewItem) {
                        break;
                    }
                    for (HomePageMediaItem mediaItem: component.getItems())  {

                        if (mediaItem instanceof CMSPromoMediaItem) {
                            CMSPromoMediaItem promoMediaItem = (CMSPromoMediaItem) mediaItem;

                            if (promoMediaItem.getId().equals(promoItem.getId())) {
                                isNewItem = true;
                                break;
                            }
                        }
                    }
                }
                if(!isNewItem) {
                    HomePageComponent promoComponentItem = new HomePageComponent();
                    promoComponentItem.setType("promo");
                    promoComponentItem.getItems().add(promoItem);

                    // Type 0 goes to the top. Other types go just after app-categories; without
                    // that row, getIndexInModel returns 0 and the promo lands at position 1.
                    if(promoItem.getType() == 0) {
                        model.getContent().add(0, promoComponentItem);
                    } else {
                        int faceItIndex = getIndexInModel(model, "app-categories");
                        model.getContent().add(faceItIndex + 1, promoComponentItem);
                    }
                }
            }
            homeMenuAdapter.setModel(model);
        }
    }

    /**
     * Returns the first index whose type matches, or 0 when none matches, so a miss points callers
     * at the first row.
     */
    private int getIndexInModel(HomePageModel pageModel, String type) {
        for (int i=0; i<pageModel.getContent().size(); i++) {
            if (pageModel.getContent().get(i).getType().equals(type)) {
                return i;
            }
        }
        return 0;
    }

    //Sale Promo Code Ends

    @Override
    protected void onStart() {
        super.onStart();
        // Runs only after onStop has saved state; the adapter is set again because onStop detached
        // it.
        if(recyclerViewState != null && homeCategoryList.getLayoutManager() != null) {
            homeCategoryList.setAdapter(homeMenuAdapter);

            // Posted so the saved scroll position is applied after the list has laid out the
            // reattached adapter.
            homeCategoryList.post(() -> {
                homeCategoryList.getLayoutManager().onRestoreInstanceState(recyclerViewState);
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Deep links that arrive while the activity is running take the same path as in onCreate.
        presenter.launchDeepLink(intent);
    }

    @Override
    public void navigateToIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.checkIfShouldLaunchInAppReview(this);
        trackScreen(new ScreenEvent.Home());
    }

    @Override
    protected void onStop() {

        if(homeCategoryList != null) {
            if(homeCategoryList.getLayoutManager() != null) {
                recyclerViewState = homeCategoryList.getLayoutManager().onSaveInstanceState();
            }
            // Detaches the adapter while stopped, removing and recycling the current item views;
            // onStart puts it back.
            homeCategoryList.swapAdapter(null, true);
        }
        super.onStop();

    }

    //Event Listeners

    @Override
    @Subscribe
    public void onShopNowSelectedEvent(ShopNowSelectedEvent event) {
        Intent intent = FenleRa.navigationManager.createNavigationLink(this, event.getLink());
        startActivity(intent);
    }

    @Override
    @Subscribe
    public void onProductSelectedEvent(ProductSelectedEvent event) {
        Intent productDetailIntent = new Intent(this, ProductDetailActivity.class);
        productDetailIntent.putExtra("product-code", event.getProductCode());
        startActivity(productDetailIntent);
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);

        // Overlay 14 reloads only when the loaded model's gender differs from the user's current
        // one; a null model or gender skips the reload.
        if (event.getOverlayType() == 14
                && model != null
                && model.getGender() != null
                && !model.getGender().equals(FashionStore.getState().getUserState().getGenderString())) {
            loadHomeCategories();
        }
    }

    @Override
    @Subscribe
    public void onMenuItemSelected(MenuSelectionEvent event) {
        Menu menuItem = event.getMenuItem();
        Intent intent = FenleRa.navigationManager.createNavigationLink(this, menuItem.getUrl());

        if (intent != null) {
            if (event.getSelection() == 0) {
                // Selection 0 also posts overlay 14, which can reach onOverlayRequest and reload
                // after a gender change.
                MatchesBus.getInstance().post(new OverlayRequestEvent(14));
            }

            // UpdateShippingActivity is started with request code 1 so a result can come back;
            // other targets start normally.
            if (intent.getComponent().getClassName().equals("com.galvitor.android.activities.UpdateShippingActivity")) {
                startActivityForResult(intent, 1);
            } else {
                startActivity(intent);
            }

            // When the link points back to this activity, the page is reloaded in place.
            if (intent.getComponent().equals(getComponentName())) {
                loadHomeCategories();
            }
        }
    }

    @Override
    @Subscribe
    public void onBackToTop(BackToTopEvent event) {
        // Looks the list up by id each time instead of using the homeCategoryList field.
        RecyclerView homePageList = findViewById(R.id.home_categories_list);
        homePageList.smoothScrollToPosition(0);
    }

}
