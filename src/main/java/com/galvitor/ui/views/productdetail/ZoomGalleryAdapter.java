/*
 * Pages a zoomable image gallery that looks endless: the pager reports 5000 pages, and each page
 * maps to an image index with position % gallerySize. getDisplayCount reports the real image count
 * to the indicator. Each page inflates its own layout and builds a regular URL and a zoom URL,
 * either from the product code or from the gift card currency. It loads the regular image first
 * and then the zoom image over it. Double tap toggles between min and max zoom, and single taps go
 * to an optional outside listener.
 */
package com.galvitor.ui.views.productdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.ui.utilities.ProductImageHelper;
import com.galvitor.ui.views.widget.IndicatorPagerAdapter;
import com.galvitor.ui.views.widget.TouchImageView;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ZoomGalleryAdapter extends IndicatorPagerAdapter {

    /**
     * Names match the strings passed to getGalleryType.
     */
    public static enum GalleryType {
        product,
        giftcard;

        /**
         * Only an exact, case-sensitive match on "product" gives product, and every other string
         * falls back to giftcard. A null argument throws NullPointerException.
         */
        public static GalleryType getGalleryType(String galleryType) {
            if (galleryType.equals(product.name())) {
                return product;
            }
            return giftcard;
        }
    }

    private Context context;
    private int gallerySize;
    /**
     * Needed for product galleries and read when each page is instantiated, so setProductCode must
     * run before the pager creates pages.
     */
    private String productCode;
    private GalleryType galleryType;
    private GestureDetector.OnDoubleTapListener tapListener;

    public ZoomGalleryAdapter(Context context, int gallerySize, GalleryType galleryType) {
        this.context = context;
        this.gallerySize = gallerySize;
        this.galleryType = galleryType;
    }

    /**
     * Override the size of the adapter
     * the elements are never used because of the use of modulus
     * @return int 5000
     */
    @Override
    public int getCount() {
        return 5000;
    }

    @Override
    public int getDisplayCount() {
        return gallerySize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.page_zoom_gallery, container, false);
        container.addView(layout);
        // Folds the large pager index onto a real image. With gallerySize 3, page 7 becomes 1 and
        // loads image number 2. A gallerySize of 0 throws ArithmeticException.
        position = position % gallerySize;

        final TouchImageView imageView = (TouchImageView) layout.findViewById(R.id.pdp_gallery_zoom_image_view);

        String imageUrl = null;
        String zoomImageUrl = null;

        switch (galleryType) {
            case product:
                imageUrl = ProductImageHelper.generateImageUrl(productCode, position + 1);
                zoomImageUrl = ProductImageHelper.generateImageZoomUrl(productCode, position + 1);
                break;
            case giftcard:
                // The gift card images depend on the current purchase currency in the global store
                // state, read fresh for each page.
                String isoCode = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
                // For gift cards the regular URL and the zoom URL are the same, so the zoom step
                // reloads that same image.
                imageUrl = "https://assets.store.example/content/mf/webassets/gift-card-ph/images/" + isoCode + "/zoom-image-" + (position+1) + ".jpg";
                zoomImageUrl = "https://assets.store.example/content/mf/webassets/gift-card-ph/images/" + isoCode + "/zoom-image-" + (position+1) + ".jpg";
                break;
        }

        loadImages(imageUrl, zoomImageUrl, imageView);
        imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                // Forwarded only if a listener was set, but always reported as handled.
                if (tapListener != null){
                    tapListener.onSingleTapConfirmed(motionEvent);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // Exact equality means any partial zoom jumps to max, and only a full zoom drops
                // back to min.
                if (imageView.getCurrentZoom() == imageView.getMaxZoom()) {
                    imageView.setZoom(imageView.getMinZoom());
                } else {
                    imageView.setZoom(imageView.getMaxZoom());
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent motionEvent) {
                return false;
            }
        });
        return layout;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page layout itself as its key, so identity comparison is
        // enough.
        return v == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * Loads in two stages. The zoom image is requested only after the regular image succeeds, and
     * the drawable already shown is its placeholder so the view never goes blank. If the first
     * load fails, the zoom image is never requested.
     */
    private void loadImages(final String imageUrl, final String zoomImageUrl, final ImageView imageView) {
        Picasso.get().load(imageUrl).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                RequestCreator zoomRequest = Picasso.get().load(zoomImageUrl);
                // image already loaded so use thumb as placeholder for zoom image
                Drawable thumb = imageView.getDrawable();
                zoomRequest.placeholder(thumb);
                zoomRequest.into(imageView, null);
            }

            @Override
            public void onError(Exception e) {
                // issue loading thumb image, not a problem
            }
        });
    }

    public void setTapListener(GestureDetector.OnDoubleTapListener tapListener) {
        this.tapListener = tapListener;
    }
}
