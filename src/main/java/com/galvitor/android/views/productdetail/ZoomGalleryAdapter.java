/*
 * Pages through zoomable images as an endless loop: it reports a fixed 5000 pages and wraps each
 * position onto a real image index. For each page it builds a normal and a zoom image URL, either
 * from the product code or, for gift cards, from the user's purchase currency. It loads the normal
 * image first, then the zoom image over it. A double tap toggles between maximum and minimum zoom,
 * and a single tap is passed to an optional listener. For product galleries, setProductCode must
 * be called before pages are created, because the URLs are built from it.
 */
package com.galvitor.android.views.productdetail;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.android.views.widget.IndicatorPagerAdapter;
import com.galvitor.android.views.widget.TouchImageView;
import com.galvitor.core.ui.utilities.ProductImageHelper;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ZoomGalleryAdapter extends IndicatorPagerAdapter {

    public enum GalleryType {
        product,
        giftcard;

        /**
         * Any string other than "product" yields giftcard. A null argument throws
         * NullPointerException.
         */
        public static GalleryType getGalleryType(String typeString) {
            return typeString.equals(product.name())
                    ? product : giftcard;
        }
    }

    private Context context;
    private String productCode;
    private GestureDetector.OnDoubleTapListener tapListener;
    /**
     * Used as the modulo divisor in instantiateItem, so a value of zero makes page creation throw
     * ArithmeticException.
     */
    private int gallerySize;
    private GalleryType galleryType;

    public ZoomGalleryAdapter(Context context, int gallerySize, GalleryType galleryType) {
        this.context = context;
        this.gallerySize = gallerySize;
        this.galleryType = galleryType;
    }

    @Override
    public int getDisplayCount() {
        return gallerySize;
    }

    @Override
    public int getCount() {
        // A large fixed page count lets the user keep swiping while the image index wraps around.
        return 5000;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate layout
        View root = layoutInflater.inflate(R.layout.page_zoom_gallery, container, false);
        container.addView(root);

        // Images are numbered from 1 in the URLs. For example, with 4 images, page 9 maps to index
        // 1 and loads image 2.
        int index = position % gallerySize;

        final TouchImageView imageView = (TouchImageView) root.findViewById(R.id.pdp_gallery_zoom_image_view);
        String imageUrl = null;
        String zoomImageUrl = null;

        switch (galleryType) {
            case product:
                imageUrl = ProductImageHelper.generateImageUrl(productCode, index + 1);
                zoomImageUrl = ProductImageHelper.generateImageZoomUrl(productCode, index + 1);
                break;
            case giftcard:
                String mCurrency = FashionStore.getState().getUserState().getPurchaseCurrency().getIsoCode();
                // For gift cards both URLs are identical, so the second load in loadImages
                // requests the same file again.
                imageUrl = "https://assets.shop.example/content/mf/webassets/gift-card-ph/images/"+mCurrency+"/zoom-image-"+(index + 1)+".jpg";
                zoomImageUrl = "https://assets.shop.example/content/mf/webassets/gift-card-ph/images/"+mCurrency+"/zoom-image-"+(index + 1)+".jpg";
                break;
        }

        loadImages(imageUrl, zoomImageUrl, imageView);

        imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                if (tapListener != null) {
                    tapListener.onSingleTapConfirmed(motionEvent);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                // This is an exact float comparison. A partly zoomed image counts as not at
                // maximum, so a double tap jumps it to full zoom.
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

        return root;
    }

    /**
     * The zoom image is requested only after the normal image succeeds. It uses the drawable
     * already showing as its placeholder, so the page does not go blank while it loads. If the
     * first load fails, nothing more happens.
     */
    private void loadImages(String imageUrl, String zoomUrl, ImageView imageView) {
        Picasso.with(context)
                .load(imageUrl)
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Picasso.with(context)
                                .load(zoomUrl)
                                .placeholder(imageView.getDrawable())
                                .into(imageView);
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view returned by instantiateItem, and isViewFromObject matches
        // pages to views by identity.
        container.removeView((View) object);
    }

    public void setTapListener(GestureDetector.OnDoubleTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
