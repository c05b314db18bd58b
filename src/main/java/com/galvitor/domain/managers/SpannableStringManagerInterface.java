/*
 * Declares the text-building operations that screens use to get styled Spannable output for
 * contact details, search messages, product codes, prices and link sentences.
 * productListPriceSpannable is overloaded for the two product models, ProductListing and the
 * listings Product, while productPriceSpannable builds the fuller price line with the now and save
 * words.
 */
package com.galvitor.domain.managers;

import android.text.Spannable;

import com.galvitor.data.models.ContactInformation;
import com.galvitor.data.models.Designer;
import com.galvitor.data.models.ProductListing;
import com.galvitor.data.models.listings.Product;
import com.galvitor.data.models.listings.ProductCategory;
import com.galvitor.data.models.listings.outfit.OutfitProduct;

import java.util.List;

public interface SpannableStringManagerInterface {
    List<Spannable> contactInformationSpannables(ContactInformation contactInformation);

    Spannable correctedSearchResultsSpannable(String originalSearchPhrase, String correctedSearchPhrase);

    Spannable productCodeSpannable(String productCode);

    Spannable productListPriceSpannable(ProductListing product);

    Spannable productListPriceSpannable(Product product);

    Spannable productPriceSpannable(Product product);

    Spannable searchCampaignSpannable(String searchPhrase, String title, String subtitle);

    Spannable searchFailSpannable(String searchPhrase);

    Spannable shownHereWithSpannable(List<OutfitProduct> outfitProducts);

    Spannable viewAllCategorySpannable(ProductCategory category);

    Spannable viewAllDesignerSpannable(Designer designer);
}
