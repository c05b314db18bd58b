/*
 * Full-screen overlay fragment that pages through the media list stored on
 * FenleRa.socialHubManager, starting at the stored index. Navigation arrives as
 * LightboxNavigationEvent through the Otto @Subscribe handler and moves the pager by one page,
 * held within the first and last page. The pager is built in onActivityCreated, after onCreateView
 * has inflated the layout, so the handler relies on that setup having run.
 */
package com.galvitor.ui.views.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.domain.events.LightboxNavigationEvent;
import com.galvitor.ui.views.common.MatchesFragment;

import com.squareup.otto.Subscribe;

public class LightboxOverlay extends MatchesFragment {
    
    private ViewPager pager;
    
    @Subscribe
    public void handleNavigation(LightboxNavigationEvent event) {
        // direction 1 moves back, anything else moves forward
        if (event.getDirection() == LightboxNavigationEvent.BACKWARDS) {
            // On page 0 a back event is ignored, so navigation never wraps around.
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        }
        else {
            // Forward stops at count - 1: with five pages, an event on page 4 does nothing.
            if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        }
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        View view = getView();
        if (view != null) {
    
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps taps from reaching the views beneath the
                    // overlay.
                    return true;
                }
            });
            
            pager = (ViewPager) view.findViewById(R.id.lightbox_view_pager);
            pager.setAdapter(new LightboxPagerAdapter(getActivity(), FenleRa.socialHubManager.getSelectedItems()));
            // Passing false jumps straight to the selected page without a scroll animation.
            pager.setCurrentItem(FenleRa.socialHubManager.getSelectedIndex(), false);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.overlay_lightbox, container, false);
    }
}
