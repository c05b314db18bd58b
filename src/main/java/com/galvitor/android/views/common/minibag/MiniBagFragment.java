/*
 * Shows the mini shopping bag: item and price totals, a ViewPager backed by MiniBagPagerAdapter,
 * and left and right arrows that page through it. onCreateView binds the views and the close and
 * checkout buttons. onResume fills the views from the bag cached in FenleRa.transactionManager,
 * and onMinibagLoaded, an Otto subscriber, refills them from the cart carried by a
 * MiniBagLoadedEvent. Both paths hide the arrows when the bag has fewer than two lines.
 */
package com.galvitor.android.views.common.minibag;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Fonts;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.MiniBagLoadedEvent;
import com.galvitor.android.events.MiniBagToggleEvent;
import com.galvitor.android.views.common.MatchesFragment;
import com.squareup.otto.Subscribe;

public class MiniBagFragment extends MatchesFragment
{
    private TextView textviewShoppingBagTitle;
    private TextView textviewTotalItems;
    private TextView textviewTotalPrice;
    private ImageView buttonClose;
    private ImageView minibagArrowLeft;
    private ImageView minibagArrowRight;
    private TextView textviewProceedCheckout;
    /**
     * Gets a new adapter on every resume and on every loaded event, and the arrow listeners read
     * its adapter when clicked, so they always follow the latest one.
     */
    private ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_minibag, container, false);

        if (view != null)
        {
            textviewShoppingBagTitle = ((TextView) view.findViewById(R.id.textview_shopping_bag_title));
            textviewTotalItems = ((TextView) view.findViewById(R.id.textview_total_items));
            textviewTotalPrice = ((TextView) view.findViewById(R.id.textview_total_price));
            buttonClose = ((ImageView) view.findViewById(R.id.button_close));
            minibagArrowLeft = ((ImageView) view.findViewById(R.id.minibag_arrow_left));
            minibagArrowRight = ((ImageView) view.findViewById(R.id.minibag_arrow_right));
            textviewProceedCheckout = ((TextView) view.findViewById(R.id.textview_proceed_to_checkout));
            pager = (ViewPager) view.findViewById(R.id.items_minibag);

            // The font is loaded through the activity, so with no activity the title keeps the
            // typeface from the layout.
            if (getActivity() != null)
            {
                textviewShoppingBagTitle.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Bold.otf"));
            }

            buttonClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The fragment does not remove itself; closing is left to whatever handles the
                    // toggle event on the bus.
                    MatchesBus.getInstance().post(new MiniBagToggleEvent(1));
                }
            });

            textviewProceedCheckout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (getActivity() != null)
                    {
                        // Checkout goes through the navigation manager's link for the shopping bag
                        // path rather than naming an activity directly.
                        Intent i = FenleRa.navigationManager.createNavigationLink(getActivity(), "/shopping-bag");

                        startActivity(i);
                    }
                }
            });
        }

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // If no bag is cached yet, or it has no line list, the views keep what they showed before
        // until a MiniBagLoadedEvent arrives.
        if (FenleRa.transactionManager.getMiniBag() != null && FenleRa.transactionManager.getMiniBag().getMiniBagLines() != null)
        {
            // Each total is the label string with the value appended directly, so any spacing
            // between them must come from the string resource.
            textviewTotalItems.setText(getString(R.string.total_items) + FenleRa.transactionManager.getMiniBag().getTotalItems());
            textviewTotalPrice.setText(getString(R.string.total) + FenleRa.transactionManager.getMiniBag().getTotalPrice().getFormattedValue());
            pager.setAdapter(new MiniBagPagerAdapter(FenleRa.transactionManager.getMiniBag(), getActivity()));

            // With zero or one line there is nothing to page to. INVISIBLE keeps the arrows'
            // space, so the header layout does not shift.
            if (FenleRa.transactionManager.getMiniBag().getMiniBagLines().size() < 2)
            {
                minibagArrowLeft.setVisibility(View.INVISIBLE);
                minibagArrowRight.setVisibility(View.INVISIBLE);
            } else
            {
                minibagArrowLeft.setVisibility(View.VISIBLE);
                minibagArrowRight.setVisibility(View.VISIBLE);

                minibagArrowRight.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Bounds check against the adapter in place at click time: with 3 pages
                        // and item 2 showing, a tap on the right arrow does nothing.
                        if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1)
                        {
                            pager.setCurrentItem(pager.getCurrentItem() + 1);
                        }
                    }
                });

                minibagArrowLeft.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        if (pager.getCurrentItem() > 0)
                        {
                            pager.setCurrentItem(pager.getCurrentItem() - 1);
                        }
                    }
                });
            }
        }
    }

    @Subscribe
    public void onMinibagLoaded(MiniBagLoadedEvent event)
    {
        // getView is null before onCreateView and after the view is destroyed, and any event that
        // arrives then is dropped.
        View view = getView();
        if (view != null)
        {
            textviewTotalItems.setText(getString(R.string.total_items) + event.getCart().getTotalItems());
            textviewTotalPrice.setText(getString(R.string.total) + event.getCart().getTotalPrice().getFormattedValue());
            pager.setAdapter(new MiniBagPagerAdapter(event.getCart(), getActivity()));

            // With no entry to display, the new adapter starts on its first page.
            if (event.getEntryToDisplay() != null)
            {
                pager.setCurrentItem(event.getEntryToDisplay());
            }

            // Navigation
            minibagArrowRight = ((ImageView) view.findViewById(R.id.minibag_arrow_right));
            minibagArrowRight.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                    if (pager.getCurrentItem() < pager.getAdapter().getCount() - 1)
                    {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            });

            minibagArrowLeft = ((ImageView) view.findViewById(R.id.minibag_arrow_left));
            minibagArrowLeft.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (pager.getCurrentItem() > 0)
                    {
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    }
                }
            });


            // When the cart or its line list is null this test is false, so the arrows are left
            // visible.
            if (event.getCart() != null && event.getCart().getMiniBagLines() != null && event.getCart().getMiniBagLines().size() < 2)
            {
                minibagArrowLeft.setVisibility(View.INVISIBLE);
                minibagArrowRight.setVisibility(View.INVISIBLE);
            } else
            {
                minibagArrowLeft.setVisibility(View.VISIBLE);
                minibagArrowRight.setVisibility(View.VISIBLE);
            }
        }
    }
}
