/*
 * A product gallery page that shows one image and opens PhotoZoomActivity when the user taps it or
 * finishes a pinch. Every constructor runs sharedInit, which inflates the layout and installs a
 * touch listener feeding a tap detector and a scale detector. setUrl or setGalleryImageMap must
 * run before any gesture: they set the index, count and gallery type that showZoomGallery packs
 * into the intent, and galleryType stays null until then. The view's context must be an Activity,
 * because the zoom screen is started for a result on it.
 */
package com.galvitor.ui.views.productdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvitor.android.R;
import com.galvitor.ui.activities.PhotoZoomActivity;
import com.galvitor.ui.activities.ProductDetailActivity;
import com.galvitor.ui.utilities.ProductImageHelper;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class GalleryImageView extends RelativeLayout {

    private ImageView imageView;
    /**
     * Total number of pages, sent as gallery-size. setUrl fixes it at 1.
     */
    private int galleryCount;
    /**
     * Zero-based page position, sent as gallery-index. The image URL uses this value plus one.
     */
    private int index;
    private ZoomGalleryAdapter.GalleryType galleryType;
    /**
     * Assigned only by setGalleryImageMap; setUrl leaves it unchanged.
     */
    private String productCode;
    private GestureDetector detector;
    private ScaleGestureDetector scaleDetector;

    public GalleryImageView(Context context) {
        super(context);
        sharedInit();
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public GalleryImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedInit();
    }

    private void sharedInit() {
        inflate(getContext(), R.layout.page_pdp_gallery_image, this);
        imageView = (ImageView) findViewById(R.id.pdp_gallery_image_view);

        detector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // The first tap's onSingleTapUp has already opened the gallery.
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        showZoomGallery();
                        return true;
                    }
                });

        scaleDetector = new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        return true;
                    }

                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        showZoomGallery();
                    }
                });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Exactly two pointers go to the scale detector. The tap detector sees them too, so
                // the second pointer cancels its tap and a pinch never also counts as a tap.
                if (event.getPointerCount() == 2) {
                    detector.onTouchEvent(event);
                    return scaleDetector.onTouchEvent(event);
                } else {
                    // Any other pointer count, including one or three and more, goes only to the
                    // tap detector.
                    return detector.onTouchEvent(event);
                }
            }
        });
    }

    public void setUrl(String url) {
        // Configures a single-page gift card gallery: page 0 of 1, centre-cropped, with the image
        // loaded from the given URL and no callback.
        index = 0;
        galleryType = ZoomGalleryAdapter.GalleryType.giftcard;
        galleryCount = 1;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.get().load(url).into(imageView, null);
    }

    /**
     * Shows the product image at the given gallery position; the first position
     * is backed by the smaller list image while the full image loads.
     */
    public void setGalleryImageMap(final String productCode, final int position,
            int size) {
        index = position;
        galleryCount = size;
        this.productCode = productCode;
        galleryType = ZoomGalleryAdapter.GalleryType.product;

        // For the first page, the cached list image is loaded into the view first. The full
        // request below uses noPlaceholder, so whatever the thumbnail put there stays visible
        // until the full image arrives.
        if (position == 0) {
            setFirstGalleryImageUsingSmallerCachedImage(productCode);
        }

        // Image URLs are one-based: position 0 requests image 1, and position 2 requests image 3.
        // This local shadows the field, which keeps the zero-based position.
        int index = position + 1;
        RequestCreator requestCreator =
                Picasso.get().load(ProductImageHelper.generateImageUrl(productCode, index));
        requestCreator.noPlaceholder();
        requestCreator.into(imageView, null);
    }

    private void setFirstGalleryImageUsingSmallerCachedImage(String productCode) {
        String thumbUrl = ProductImageHelper.generatePrimaryListImageUrl(productCode);
        RequestCreator requestCreator = Picasso.get().load(thumbUrl);
        requestCreator.placeholder(R.drawable.simple_placeholder);
        // OFFLINE limits the load to the cache, so it never fetches from the network. If the list
        // image was never cached, only the placeholder shows.
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        requestCreator.into(imageView, null);
    }

    private void showZoomGallery() {
        // The extras carry position, type, size, product code and the captured on-screen state of
        // this image from captureValues. The activity is then started for result with
        // ZOOM_GALLERY_ID, and overridePendingTransition(0, 0) turns off the transition animation.
        Intent intent = new Intent(getContext(), PhotoZoomActivity.class);
        intent.putExtra("gallery-index", index);
        intent.putExtra("gallery-type", galleryType.name());
        intent.putExtra("VIEW_INFO_EXTRA", PhotoZoomActivity.captureValues(imageView));
        intent.putExtra("product-code", productCode);
        intent.putExtra("gallery-size", galleryCount);

        ((Activity) getContext()).startActivityForResult(intent, ProductDetailActivity.ZOOM_GALLERY_ID);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }
}
