/*
 * Shows one gallery image and opens PhotoZoomActivity when the user taps it or finishes a pinch on
 * it. One of the two setters loads the image through Picasso and records the index, gallery type
 * and, for products, the product code and gallery size. showZoomGallery later packs these fields
 * into the intent. A setter must run before the first gesture, because showZoomGallery calls
 * name() on galleryType. The pinch never scales the image here; it is only a second way to open
 * the zoom screen.
 */
package com.galvitor.android.views.productdetail;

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
import com.galvitor.android.activities.PhotoZoomActivity;
import com.galvitor.core.ui.utilities.ProductImageHelper;
import com.squareup.picasso.Picasso;

public class GalleryImageView extends RelativeLayout {

    /**
     * Child of the inflated layout; it receives the loaded image and is passed to
     * PhotoZoomActivity.captureValues when the zoom screen opens.
     */
    private ImageView imageView;
    private GestureDetector detector;
    private ScaleGestureDetector scaleDetector;
    private int index;
    private int galleryCount;
    private ZoomGalleryAdapter.GalleryType galleryType;
    private String productCode;

    public GalleryImageView(Context context) {
        super(context);
        sharedInit();
    }

    public GalleryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedInit();
    }

    public GalleryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedInit();
    }

    /**
     * All three constructors call this, so every instance has its layout, image view and both
     * gesture detectors before any touch arrives.
     */
    private void sharedInit() {
        inflate(getContext(), R.layout.page_pdp_gallery_image, this);

        imageView = (ImageView) findViewById(R.id.pdp_gallery_image_view);

        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown makes the touch listener consume ACTION_DOWN, so the view
            // keeps receiving the gesture, including the up event that triggers onSingleTapUp.
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The first tap's onSingleTapUp has already opened the gallery.
                return true;
            }

            // onSingleTapUp fires on the up of each tap without waiting for the double-tap
            // timeout, so the gallery opens at once.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                showZoomGallery();
                return true;
            }
        });

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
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
            public boolean onTouch(View v, MotionEvent event) {
                // Two-pointer events go to the scale detector and the tap detector, all others only
                // to the tap detector, so the second pointer cancels the tap and a pinch never also
                // counts as a tap.
                if (event.getPointerCount() == 2) {
                    detector.onTouchEvent(event);
                    return scaleDetector.onTouchEvent(event);
                } else {
                    return detector.onTouchEvent(event);
                }
            }
        });
    }

    /**
     * The index is zero-based but the image URL counts from one, so index 0 loads image 1 of the
     * product.
     */
    public void setGalleryImageMap(String productCode, int index, int galleryCount) {
        this.index = index;
        this.galleryCount = galleryCount;
        this.productCode = productCode;
        galleryType = ZoomGalleryAdapter.GalleryType.product;
        Picasso.with(getContext()).load(ProductImageHelper.generateImageUrl(productCode, index + 1)).into(imageView);
    }

    /**
     * productCode and galleryCount keep their earlier values, so a view used only for gift cards
     * sends null and 0 for them.
     */
    public void setUrl(String url, int index) {
        this.index = index;
        this.galleryType = ZoomGalleryAdapter.GalleryType.giftcard;
        Picasso.with(getContext()).load(url).into(imageView);
    }

    /**
     * The context must be an Activity, or the casts below throw ClassCastException. The result
     * comes back to that activity under request code 543. overridePendingTransition(0, 0) turns
     * off the default window animation for the switch.
     */
    private void showZoomGallery() {
        Intent intent = new Intent(getContext(), PhotoZoomActivity.class);
        intent.putExtra("gallery-index", index);
        intent.putExtra("gallery-type", galleryType.name());
        intent.putExtra("VIEW_INFO_EXTRA", PhotoZoomActivity.captureValues(imageView));
        intent.putExtra("product-code", productCode);
        intent.putExtra("gallery-size", galleryCount);
        ((Activity) getContext()).startActivityForResult(intent, 543);
        ((Activity) getContext()).overridePendingTransition(0, 0);
    }

}
