/*
 * Loads the designer banner for a relative URL, sending country, language and gender taken from
 * app state, then copies the mapped fields into a DesignerBanner. Any exception or null response
 * yields DesignerBanner.EMPTY, so callers always get a banner.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.android.modules.state.containers.GenderStateObserver
import com.galvitor.android.modules.state.containers.LocalizationsResourceObserver
import com.galvitor.data.api.services.ContentService
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.DesignerBanner
import com.galvitor.data.models.Gender
import com.galvitor.data.utilities.logging.MLog

class DesignerRepository(
    private val contentService: ContentService,
    private val genderStateObserver: GenderStateObserver,
    private val localisationsObserver: LocalizationsResourceObserver,
    private val store: FashionStore
) {

    suspend fun getBanner(url: String): DesignerBanner {
        return try {
            val region = store.currentState.userState.country.isoCode
            // With no localisation resource loaded, the request falls back to language "en".
            val language = localisationsObserver.resourceValue?.language?.toIso() ?: "en"
            // With no gender selected the request defaults to WOMENS, and its value is passed as
            // the locale argument.
            val gender = genderStateObserver.value ?: Gender.WOMENS

            contentService.getBanner(
                region = region,
                language = language,
                locale = gender.value,
                relativeUrl = url
            )?.toModel()?.let {
                // The heading text becomes the category name and the body text becomes the
                // description, while the other fields keep their names.
                DesignerBanner(
                    designerCategoryName = it.headingText,
                    designerDescription = it.bodyText,
                    comingSoonHeading = it.comingSoonHeading,
                    jpName = it.jpName,
                    koName = it.koName
                )
            } ?: DesignerBanner.EMPTY
        } catch (error: Exception) {
            // Exceptions from reading state or calling the service are logged here and not
            // rethrown.
            MLog.log(error)
            DesignerBanner.EMPTY
        }
    }
}
