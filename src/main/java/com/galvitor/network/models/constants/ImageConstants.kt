/*
 * Holds one module-internal constant, a listing image width of 200.
 */
package com.galvitor.network.models.constants

internal object ImageConstants {
  const val LISTING_IMAGE_WIDTH = 200
}
