/*
 * Builds the "just in" screen model from a single content-service request. It takes gender,
 * country, purchase currency and language from the observers and the store, using womens and
 * English when gender or localisation is unset. A failed request is logged and replaced by an
 * empty response, so a content error gives an empty result rather than an exception. Each product
 * becomes a ProductListing with default prices, and the response's copy fields become named
 * template values of one PromoAsset.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.data.api.responses.JustInResponse
import com.galvitor.data.api.services.ContentService
import com.galvitor.data.models.Designer
import com.galvitor.data.models.Gender
import com.galvitor.data.models.JustInItem
import com.galvitor.data.models.Price
import com.galvitor.data.models.ProductListing
import com.galvitor.data.models.PromoAsset
import com.galvitor.data.models.localisation.Language
import com.galvitor.data.utilities.logging.MLog
import java.util.Locale

class JustInRepository(
    private val contentService: ContentService,
    private val localisationsObserver: LocalizationsResourceObserver,
    private val genderStateObserver: GenderStateObserver,
    private val store: FashionStore
) {

    suspend fun getJustIn(
    ): JustInItem {

        val gender = genderStateObserver.value ?: Gender.WOMENS
        val country = store.currentState.userState.country

        val localisation = localisationsObserver.resourceValue
        val language = localisation?.language ?: Language.ENGLISH
        val currency = store.currentState.userState.purchaseCurrency

        // The call's exception is swapped for a default JustInResponse, so the mapping below runs
        // on it; the orEmpty and null-safe reads cope with its fields being null.
        val justInResource = try {
            contentService.getJustIn(
                country.isoCode,
                currency.isoCode,
                language.toIso(),
                gender.value
            )
        } catch (e: Exception) {
            MLog.log(e, "Error getting just in")
            JustInResponse()
        }

        // Missing basic info turns into empty strings instead of dropping the product, so there is
        // one listing per product entry; both prices are default Price objects and the last
        // argument is a fixed 1.
        val productListings = justInResource.products.orEmpty().map {
            ProductListing(
                it.basicInfo?.code ?: "",
                it.basicInfo?.name ?: "",
                Designer(
                    it.basicInfo?.designerName ?: "",
                    it.basicInfo?.designerCode ?: "",
                    it.basicInfo?.designerUrl ?: ""
                ),
                Price(),
                Price(),
                1
            )
        }

        return JustInItem().apply {
            promoAsset = PromoAsset(
                mutableListOf<PromoAsset.TemplateData>().apply {
                    // Title and subtitle are joined by a space, so a title "New" with no subtitle
                    // gives "New ", and neither gives a lone space.
                    add(
                        PromoAsset.TemplateData(
                            "landingCopyText",
                            "${justInResource.content?.title ?: ""} ${justInResource.content?.subtitle ?: ""}"
                        )
                    )
                    // productLimit counts the mapped listings, so 12 products give "12", while
                    // noProducts below comes from the content's number and defaults to "0".
                    add(PromoAsset.TemplateData("productLimit", productListings.size.toString()))
                    add(
                        PromoAsset.TemplateData(
                            "noProducts",
                            (justInResource.content?.number ?: 0).toString()
                        )
                    )
                    // Uppercasing with Locale.ROOT keeps the result independent of the device
                    // locale; the same text is reused for endOfCarouselCTA.
                    add(
                        PromoAsset.TemplateData(
                            "landingCTA",
                            (justInResource.content?.cta ?: "").uppercase(Locale.ROOT)
                        )
                    )
                    add(
                        PromoAsset.TemplateData(
                            "endOfCarouselCopyText",
                            (justInResource.content?.more ?: "")
                        )
                    )
                    add(
                        PromoAsset.TemplateData(
                            "endOfCarouselCTA",
                            (justInResource.content?.cta ?: "").uppercase(Locale.ROOT)
                        )
                    )
                    add(
                        PromoAsset.TemplateData(
                            "navigationUrl",
                            justInResource.content?.url ?: ""
                        )
                    )
                }, gender.value
            )
            // The listings and the promo asset both come from the same response, so productLimit
            // always equals the size of this list.
            listings = productListings
        }
    }
}
