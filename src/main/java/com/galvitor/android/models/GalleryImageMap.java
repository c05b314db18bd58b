/*
 * Groups one gallery image at four sizes: thumbnail, medium, large and zoom. Only large and zoom
 * have setters, so the other two cannot be changed through this class.
 */
package com.galvitor.android.models;

public class GalleryImageMap
{
    private GalleryImage thumbnail;
    private GalleryImage medium;
    private GalleryImage large;
    private GalleryImage zoom;

    public GalleryImage getThumbnail()
    {
        return thumbnail;
    }

    public GalleryImage getMedium()
    {
        return medium;
    }

    public GalleryImage getLarge()
    {
        return large;
    }

    public GalleryImage getZoom()
    {
        return zoom;
    }

	public void setLarge(GalleryImage large)
	{
		this.large = large;
	}

	public void setZoom(GalleryImage zoom)
	{
		this.zoom = zoom;
	}
}
