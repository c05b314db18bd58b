/*
 * Declares builders that turn model data and search text into Spannable text. They cover contact
 * details as a list, search campaign, failed and corrected search messages, product codes,
 * view-all text for a category or designer, prices for a product or a listing, and an outfit's
 * shown-here-with line.
 */
package com.galvitor.managers;

import android.text.Spannable;

import com.galvitor.core.models.ContactInformation;
import com.galvitor.core.models.Designer;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductCategory;
import com.galvitor.core.models.listings.outfit.OutfitProduct;

import java.util.List;

public interface SpannableStringManagerInterface {

    /**
     * Contact information is the only builder that returns a list of Spannables rather than a
     * single one.
     */
    List<Spannable> contactInformationSpannables(ContactInformation info);

    Spannable searchCampaignSpannable(String searchTerm, String title, String label);

    Spannable searchFailSpannable(String searchTerm);

    Spannable correctedSearchResultsSpannable(String searchTerm, String searchResults);

    Spannable productCodeSpannable(String productCode);

    Spannable viewAllCategorySpannable(ProductCategory category);

    Spannable viewAllDesignerSpannable(Designer designer);

    /**
     * Prices come in two forms: one from a listings Product, the other from a ProductListing.
     */
    Spannable productPriceSpannable(Product product);

    Spannable productListPriceSpannable(ProductListing productListing);

    Spannable shownHereWithSpannable(List<OutfitProduct> outfitProducts);
}
