package com.galvitor.ui.views.productdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galvitor.ui.views.widget.IndicatorPagerAdapter;

/**
 * Custom {@link PagerAdapter} that injects a {@link GalleryImageView} to show a product image
 */
public class ProductGalleryPagerAdapter extends IndicatorPagerAdapter {

    private boolean isEnabled;
    private int galleryCount;
    private Context context;
    private String productCode;

    public ProductGalleryPagerAdapter(int galleryCount, Context context) {
        this.galleryCount = galleryCount;
        this.context = context;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the view from the container as its not required.
        container.removeView((View) object);
    }

    /**
     * Returns 0 for an empty gallery, so no page is ever built with galleryCount of zero and the
     * modulus in instantiateItem never divides by zero.
     */
    @Override public int getCount() {
        // Inject a high value just so the user can scroll another lap if they wish
        return galleryCount > 0 ? 5000 : galleryCount;
    }

    @Override public int getDisplayCount() {
        // Return the true size of the gallery
        return galleryCount;
    }

    // Instantiate the item's UI using a GalleryImage for this product
    @Override public Object instantiateItem(ViewGroup container, int position) {
        GalleryImageView galleryImageView = new GalleryImageView(context);
        galleryImageView.setEnabled(isEnabled);
        container.addView(galleryImageView);
        // Maps the large virtual position onto a real image index; with 3 images, position 7 shows
        // image 1 and position 3 shows image 0.
        galleryImageView.setGalleryImageMap(productCode, position % this.galleryCount, this.galleryCount);
        return galleryImageView;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }

    /**
     * Only pages instantiated after this call pick up the new value; pages already built keep the
     * old one.
     */
    public void setIsEnabled(boolean isEnabled){
        this.isEnabled = isEnabled;
    }

    public void setProductCode(String productCode){
        this.productCode = productCode;
    }
}
