/*
 * Builds and adjusts the gender-split category menus shown in navigation and on the home page.
 * setCategories stores a Categories object and adds "view all" children; for a logged-in user it
 * also reorders the early-access item and requests header data asynchronously. When that data
 * arrives, storeUsersName and retrieveCustomerGroups run, and handleCustomerGroups swaps each
 * gender's sale entry for a private-sale entry. removeCustomerGroups later puts the saved sale
 * entries back. The getters read the stored categories and return empty lists until setCategories
 * has run.
 */
package com.galvitor.domain.managers;

import android.content.Context;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.redux.user.SetCustomerGroups;
import com.galvitor.android.modules.redux.user.SetUsersName;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.api.responses.HeaderDataDTO;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.Categories;
import com.galvitor.data.models.CustomerGroupItem;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Menu;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoriesLoadedEvent;
import com.galvitor.domain.events.MatchesBus;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class CategoryManager {
	/**
	 * Menu codes matched against Menu.getCode() to find the early-access entry and the entry it is
	 * placed after.
	 */
	private static final String FIRST_ACCESS = "FirstAccess";
    private static final String LOYALTY = "Loyalty";


    /**
     * Dependencies resolved from Koin when the instance is created, not passed in by the caller.
     */
    private final FashionStore store = KoinJavaComponent.get(FashionStore.class);
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    private final GenderStateObserver genderStateObserver = KoinJavaComponent.get(GenderStateObserver.class);

    private final Context context;
	private Categories categories;

	/**
	 * Sale entries displaced by handleCustomerGroups, kept so removeCustomerGroups can restore
	 * them at the same index; null until a swap happens.
	 */
	private Menu mensSale;
	private Menu womensSale;

	public CategoryManager(Context context) {
		this.context = context;
	}
	/**
	 * Prepends one synthetic entry to the given list: its name comes from the localized
	 * "all_categories" key and its code from the Android string resource.
	 */
	private void addAllCategoriesLink(List<Menu> menuList) {
		Menu allCategories = new Menu();
		allCategories.setName(FenleRa.configDataManager.localizeString("all_categories"));
		allCategories.setCode(context.getString(R.string.all_categories));
		menuList.add(0, allCategories);
	}

	/**
	 * Only top-level entries are examined; a parent with at least one child and the display flag
	 * gets a first child that reuses its code and URL, named through the view_all format string
	 * with the parent's name.
	 */
	private void addViewAllLinks(List<Menu> menuList) {
		for (Menu menu : menuList) {
			if (menu.getChildren() != null && menu.getChildren().size() > 0) {
				if (menu.isDisplayWithChildCategories()) {
					Menu viewAll = new Menu();
					viewAll.setCode(menu.getCode());
					viewAll.setName(context.getString(R.string.view_all, menu.getName()));
					viewAll.setUrl(menu.getUrl());
					menu.getChildren().add(0, viewAll);
				}
			}
		}
	}

	/**
	 * Builds a link to the opposite gender's shop: a womens selection gets the mens link, and mens
	 * or null gets the womens link. For language parameter "ja" the name comes from an English
	 * string resource instead of the localized key.
	 */
	private Menu getShopMenu() {
		Menu shop = new Menu();
		if (Gender.WOMENS == genderStateObserver.getValue()) {
			if(FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
				shop.setName(context.getString(R.string.shop_mens_en));
			} else {
				shop.setName(FenleRa.configDataManager.localizeString("shop_mens"));
    		}
			shop.setCode("MensShop");
			shop.setUrl("/mens");
		} else {
			if(FashionStore.getState().getUserState().getLanguageParameter().equals("ja")) {
				shop.setName(context.getString(R.string.shop_womens_en));
			} else {
				shop.setName(FenleRa.configDataManager.localizeString("shop_womens"));
			}
			shop.setCode("WomensShop");
			shop.setUrl("/womens");
		}
		return shop;
	}

	/**
	 * Only the first mens item and the first womens item are used; later items of the same gender
	 * are skipped because the flags are set even when no sale entry was found.
	 */
	private void handleCustomerGroups(List<CustomerGroupItem> groupItemList) {
		boolean mens = false, womens = false;
		for (CustomerGroupItem item : groupItemList) {
			if (item.getGender() != null) {
				if (item.getGender().equals("mens") && !mens) {
					Menu groupMenu = new Menu();
					groupMenu.setName(FenleRa.configDataManager.localizeString("private_sale"));
					groupMenu.setCode("CustomerGroup");
					groupMenu.setUrl(item.getUrl());

					// Finds the first "MensSale" entry; the private-sale entry takes its exact
					// position, e.g. sale at index 3 is removed and the group entry is inserted at
					// 3.
					int preferredIndex = -1;
					for (int i = 0; i < categories.getMens().size(); i++) {
						if (categories.getMens().get(i).getCode().equals("MensSale")) {
							preferredIndex = i;
							break;
						}
					}
					if (preferredIndex > -1) {
						mensSale = categories.getMens().remove(preferredIndex);
						categories.getMens().add(preferredIndex, groupMenu);
					}
					mens = true;
				} else if (item.getGender().equals("womens") && !womens) {
					Menu groupMenu = new Menu();
					groupMenu.setName(FenleRa.configDataManager.localizeString("private_sale"));
					groupMenu.setCode("CustomerGroup");
					groupMenu.setUrl(item.getUrl());

					int preferredIndex = -1;
					for (int i = 0; i < categories.getWomens().size(); i++) {
						if (categories.getWomens().get(i).getCode().equals("WomensSale")) {
							preferredIndex = i;
							break;
						}
					}
					if (preferredIndex > -1) {
						womensSale = categories.getWomens().remove(preferredIndex);
						categories.getWomens().add(preferredIndex, groupMenu);
					}
					womens = true;
				}
			}
		}
	}

	/**
	 * Splits the comma-separated group string, e.g. "a,b" gives ["a","b"], stores it in user
	 * defaults, then fetches the items; the menu swap happens only on a successful, non-null
	 * response.
	 */
	private void retrieveCustomerGroups(String list) {
		String[] groups = list.split(",");
		FenleRa.userDefaultsManager.setCustomerGroupItems(groups);
		MFServiceProvider.getService().customerGroupItems(groups).enqueue(new Callback<List<CustomerGroupItem>>() {
			@Override
			public void onFailure(Call<List<CustomerGroupItem>> call, Throwable t) {
				MLog.log(t);
			}

			@Override
			public void onResponse(Call<List<CustomerGroupItem>> call, Response<List<CustomerGroupItem>> response) {
				if (response.isSuccessful() && response.body() != null) {
					handleCustomerGroups(response.body());
				}
			}
		});
	}
	/**
	 * Null name fields become empty strings before SetUsersName is dispatched.
	 */
	private void storeUsersName(HeaderDataDTO headerDataDTO) {
		String customerDisplayName = headerDataDTO.getCustomerDisplayName() == null ? "" : headerDataDTO.getCustomerDisplayName();
		String firstName = headerDataDTO.getFirstName() == null ? "" : headerDataDTO.getFirstName();
		String lastName = headerDataDTO.getLastName() == null ? "" : headerDataDTO.getLastName() ;

		store.dispatch(new SetUsersName(customerDisplayName, firstName, lastName));
	}

	/**
	 * Filters the current gender's main menu to home-page categories and prepends the
	 * all-categories link, so the result holds at least that link even with no gender or no
	 * categories.
	 */
	public List<Menu> getDesignerAZCategories() {
		List<Menu> designerCategories = new ArrayList<>();
		List<Menu> mainMenu = genderStateObserver.getValue() == null ? new ArrayList<Menu>() : getMainMenu(genderStateObserver.getValue());
		for (Menu menu : mainMenu) {
			if (menu.isHomePageCategory()) {
				designerCategories.add(menu);
			}
		}
		addAllCategoriesLink(designerCategories);
		return designerCategories;
	}

	/**
	 * Returns an empty list when no categories or no home-page categories are set; any gender
	 * other than MENS selects the womens list.
	 */
	public List<Menu> getHomePageMainMenu(Gender gender) {
		if (categories == null || categories.getHomePageCategories() == null) return new ArrayList<>();

		return gender == Gender.MENS ? categories.getHomePageCategories().getMens() : categories.getHomePageCategories().getWomens();
	}

	/**
	 * Prefers the dedicated home-page lists and falls back to the main menu when those are empty.
	 * Entries flagged as home-page or forced home-page are kept, and the opposite-gender shop link
	 * is always appended last.
	 */
	public List<Menu> getHomePageMenu(Gender gender) {
		List<Menu> menu = getHomePageMainMenu(gender).isEmpty() ? getMainMenu(gender) : getHomePageMainMenu(gender);
		List<Menu> homeMenu = new ArrayList<>();
		for (Menu homePageCategory : menu) {
			if (homePageCategory.isHomePageCategory() || homePageCategory.isHomePageForceCategory()) {
				homeMenu.add(homePageCategory);
			}
		}
		homeMenu.add(getShopMenu());
		return homeMenu;
	}

	public List<Menu> getMainMenu(Gender gender) {
		if (categories == null) {
			return new ArrayList<>();
		}

		return gender == Gender.MENS ? categories.getMens() : categories.getWomens();
	}
    /**
     * Requires setCategories to have run first, since categories is dereferenced without a null
     * check.
     */
    public void handleEarlyAccess() {
        handleEarlyAccess(categories.getMens());
        handleEarlyAccess(categories.getWomens());
    }

	/**
	 * Runs asynchronously. On success it stores the user's name, then either dispatches the groups
	 * and fetches their items or dispatches an empty group string.
	 */
	public void registerCustomerGroups() {
		MFServiceProvider.getService().headerData().enqueue(new Callback<HeaderDataDTO>() {
			@Override
			public void onFailure(Call<HeaderDataDTO> call, Throwable t) {
				MLog.log(t);
			}

			@Override
			public void onResponse(Call<HeaderDataDTO> call, Response<HeaderDataDTO> response) {
				if (response.isSuccessful() && response.body() != null) {
					HeaderDataDTO data = response.body();
					storeUsersName(data);
					if (data.hasGroups()) {
						store.dispatch(new SetCustomerGroups(data.getCustomerGroups()));
						retrieveCustomerGroups(data.getCustomerGroups());
					} else {
						store.dispatch(new SetCustomerGroups(""));
					}
				}
			}
		});
	}

	/**
	 * Reverses handleCustomerGroups for each gender: the first "CustomerGroup" entry is removed
	 * and the saved sale entry is reinserted at that index. If no sale entry was saved, the group
	 * entry is only removed.
	 */
	public void removeCustomerGroups() {
		int mensCustomerGroup = -1;
		for (int i = 0; i < categories.getMens().size(); i++) {
			if (categories.getMens().get(i).getCode().equals("CustomerGroup")) {
				mensCustomerGroup = i;
				break;
			}
		}
		if (mensCustomerGroup > -1) {
			categories.getMens().remove(mensCustomerGroup);
			if (mensSale != null) {
				categories.getMens().add(mensCustomerGroup, mensSale);
			}
		}

		int womensCustomerGroup = -1;
		for (int i = 0; i < categories.getWomens().size(); i++) {
			if (categories.getWomens().get(i).getCode().equals("CustomerGroup")) {
				womensCustomerGroup = i;
				break;
			}
		}
		if (womensCustomerGroup > -1) {
			categories.getWomens().remove(womensCustomerGroup);
			if (womensSale != null) {
				categories.getWomens().add(womensCustomerGroup, womensSale);
			}
		}
	}

	/**
	 * The view-all links go in before anything else reads the lists. The customer-group swap runs
	 * only when the header response arrives, so it can land after CategoriesLoadedEvent has been
	 * posted.
	 */
	public void setCategories(Categories categories, boolean postEvent) {
		this.categories = categories;
		addViewAllLinks(categories.getMens());
		addViewAllLinks(categories.getWomens());

		if (FenleRa.userDefaultsManager.isLoggedIn()) {
			registerCustomerGroups();
            handleEarlyAccess();
        }

		if (postEvent) {
			MatchesBus.getInstance().post(new CategoriesLoadedEvent());
		}
	}

    /**
     * Removes the first FirstAccess entry, and re-adds it only when the "first_access" preference
     * is true. Example: [A, FirstAccess, B, Loyalty, C] becomes [A, B, Loyalty, C], Loyalty is at
     * 2, and the entry is inserted at 3.
     */
    private void handleEarlyAccess(List<Menu> menus) {
        int index = -1;

        for (int i = 0; i < menus.size(); i++) {
            Menu item = menus.get(i);
            if (item.getCode().equals(FIRST_ACCESS)) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            menus.remove(index);
        }

        if (preferences.getBoolean("first_access", false)) {
            // Without a Loyalty entry the item goes back where it was removed from
            int loyaltyIndex = index;
            for (int i = 0; i < menus.size(); i++) {
                Menu item = menus.get(i);
                if (item.getCode().equals(LOYALTY)) {
                    loyaltyIndex = i + 1;
                    break;
                }
            }

            Menu firstAccess = new Menu();
            firstAccess.setCode(FIRST_ACCESS);
            firstAccess.setName(context.getString(R.string.FA_menu_item_title));
            firstAccess.setBlackBackground(true);
            firstAccess.setUrl("/account/firstaccess");
            // When no FirstAccess entry was present and no Loyalty entry exists, loyaltyIndex
            // stays -1 and nothing is added.
            if (loyaltyIndex != -1)
                menus.add(loyaltyIndex, firstAccess);
        }
    }
}
