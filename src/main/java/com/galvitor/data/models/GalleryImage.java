package com.galvitor.data.models;

/**
 * One size of a product gallery image, as held by GalleryImageMap.
 */
public class GalleryImage {
}
