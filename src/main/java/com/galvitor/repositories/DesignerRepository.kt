/*
 * Declares suspending lookups of popular designers, split into menswear and womenswear lists.
 */
package com.galvitor.repositories

import com.galvitor.core.models.PopularDesigner

interface DesignerRepository {
    suspend fun getPopularMenswear(): List<PopularDesigner>
    suspend fun getPopularWomenswear(): List<PopularDesigner>
}
