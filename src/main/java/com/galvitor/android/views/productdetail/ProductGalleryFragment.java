/*
 * Shows the product's images in a swipeable pager with a circle page indicator, left and right
 * arrows and a video button. onActivityCreated caches the views and hides the video button.
 * onProductLoaded, triggered by ProductDetailsLoadedEvent, builds a fresh adapter from the gallery
 * images, binds the indicator, shows the video button only for products with video and wires
 * arrows that wrap around at both ends.
 */
package com.galvitor.android.views.productdetail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.widget.CirclePageIndicator;
import com.squareup.otto.Subscribe;

public class ProductGalleryFragment extends MatchesFragment {

    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    private ImageView zoomImage;
    private TextView videoButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdp_gallery, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();
        if (view == null) {
            return;
        }
        
        pager = (ViewPager) view.findViewById(R.id.image_gallery_pager);
        pageIndicator = (CirclePageIndicator) view.findViewById(R.id.page_indicator);
        zoomImage = (ImageView) view.findViewById(R.id.pdp_gallery_overlay_zoom_view);

        videoButton = (TextView) view.findViewById(R.id.video_button);
        // Starts hidden and is shown only when a loaded product reports video; INVISIBLE keeps its
        // space.
        videoButton.setVisibility(View.INVISIBLE);

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts code 6 on the bus; the overlay subscribers handle playback.
                MatchesBus.getInstance().post(new OverlayRequestEvent(6));
            }
        });
    }

    @Subscribe
    public void onProductLoaded(ProductDetailsLoadedEvent event) {
        View view = getView();
        if (view == null) {
            return;
        }

        // A new adapter is built on every load, so images from an earlier product are replaced,
        // not appended.
        ProductGalleryPagerAdapter pagerAdapter = new ProductGalleryPagerAdapter(event.getProduct().getGalleryImages(), getActivity());
        pager.setAdapter(pagerAdapter);
        // Bound after setAdapter so the indicator follows a pager that already holds the new
        // pages.
        pageIndicator.setViewPager(pager);

        videoButton.setVisibility(event.getProduct().isHasVideo() ? View.VISIBLE : View.INVISIBLE);

        View rightArrow = view.findViewById(R.id.pdp_arrow_right);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any arrow tap first hides the zoom view.
                zoomImage.setVisibility(View.INVISIBLE);
                // With 5 images, index 3 animates to 4, while at index 4 the pager jumps to 0 with
                // smoothScroll false, skipping the long scroll back.
                if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    pager.setCurrentItem(0, false);
                }
            }
        });

        View leftArrow = view.findViewById(R.id.pdp_arrow_left);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zoomImage.setVisibility(View.INVISIBLE);
                // Wraps the other way: at index 0 of 5 it jumps straight to index 4 without
                // animation.
                if (pager.getCurrentItem() > 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                } else {
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                }
            }
        });
    }
}
