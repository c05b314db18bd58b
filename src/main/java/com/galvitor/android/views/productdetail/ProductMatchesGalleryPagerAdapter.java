/*
 * Lays out gallery products two per page in a ViewPager, so page p shows items 2p and 2p+1. Each
 * page is inflated fresh in instantiateItem and filled with a Picasso-loaded image, designer name
 * and product name per slot. Each filled slot gets a click listener that posts a
 * ProductSelectedEvent with the product code on MatchesBus. destroyItem removes the page view, and
 * isViewFromObject matches it because instantiateItem returns that view as the page key.
 */
package com.galvitor.android.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.listings.MatchesGalleryProduct;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductMatchesGalleryPagerAdapter extends PagerAdapter {
    private final List<MatchesGalleryProduct> products;
    private final Context context;

    public ProductMatchesGalleryPagerAdapter(List<MatchesGalleryProduct> products, Context context){
        this.products = products;
        this.context = context;
    }


    public int getCount() {
        // Rounds half the product count up: 5 products give 3 pages, 4 give 2, and 0 give 0.
        return (int)Math.ceil(products.size() / 2.0);
    }

    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == o;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.item_matches_gallery, container, false);

        // position is a page index, so the first product on page 1 is item 2.
        MatchesGalleryProduct firstProduct = products.get(position * 2);
        String firstImage = firstProduct.getImageUrl();

        // A null URL leaves the first image view as the layout defines it.
        if (firstImage != null) {
            ImageView image1 = (ImageView) view.findViewById(R.id.matches_gallery_image_1);
            Picasso.with(context).load(firstImage).into(image1);
        }

        TextView designer1 = (TextView)view.findViewById(R.id.matches_gallery_designer_1);
        designer1.setTypeface(Fonts.getFont(context, "ChronicleDisp-Black.otf"));
        // Designer names are upper-cased with the default locale.
        designer1.setText(firstProduct.getDesignerName().toUpperCase());

        TextView product1 = (TextView)view.findViewById(R.id.matches_gallery_product_1);
        product1.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        product1.setText(firstProduct.getName());

        // Captured for the anonymous listener; the posted event carries only the product code.
        final MatchesGalleryProduct product1Final = firstProduct;
        view.findViewById(R.id.matches_gallery_item_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MatchesBus.getInstance().post(new ProductSelectedEvent(product1Final.getCode()));
            }
        });

        // Do we have a second product on this page?
        if (position * 2 < products.size() - 1) {
            // The check above holds only when index 2p+1 exists: with 5 products, page 2 starts at
            // item 4, 4 < 4 fails, and the second slot keeps its layout defaults with no click
            // listener.
            MatchesGalleryProduct secondProduct = products.get(position * 2 + 1);
            String secondImage = secondProduct.getImageUrl();

            if (secondImage != null) {
                ImageView image2 = (ImageView) view.findViewById(R.id.matches_gallery_image_2);
                Picasso.with(context).load(secondImage).into(image2);
            }

            TextView designer2 = (TextView)view.findViewById(R.id.matches_gallery_designer_2);
            designer2.setTypeface(Fonts.getFont(context, "ChronicleDisp-Black.otf"));
            designer2.setText(secondProduct.getDesignerName().toUpperCase());

            TextView product2 = (TextView)view.findViewById(R.id.matches_gallery_product_2);
            product2.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
            product2.setText(secondProduct.getName());

            final MatchesGalleryProduct product2Final = secondProduct;
            view.findViewById(R.id.matches_gallery_item_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new ProductSelectedEvent(product2Final.getCode()));
                }
            });
        }

        // Add the view to the pager
        container.addView(view);
        // The returned view is the key later handed to destroyItem and isViewFromObject.
        return view;
    }
}
