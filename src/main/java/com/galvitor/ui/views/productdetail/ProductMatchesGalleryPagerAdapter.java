/*
 * Splits a list of gallery products into pages of two for a ViewPager, filling an inflated item
 * layout with the image, designer and name for each slot. Tapping a slot posts a
 * ProductSelectedEvent carrying that product's code on MatchesBus. instantiateItem adds each page
 * to the container and returns the view itself as its key, which isViewFromObject and destroyItem
 * rely on.
 */
package com.galvitor.ui.views.productdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.android.R;
import com.galvitor.data.models.listings.MatchesGalleryProduct;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.ui.config.Fonts;

import java.util.List;

import com.squareup.picasso.Picasso;

public class ProductMatchesGalleryPagerAdapter extends PagerAdapter {

    /**
     * Read by index in instantiateItem: product i sits on page i / 2, in slot i % 2.
     */
    private final List<MatchesGalleryProduct> products;
    private final Context context;

    public ProductMatchesGalleryPagerAdapter(List<MatchesGalleryProduct> products, Context context){
        this.products = products;
        this.context = context;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the view from the container as its not required.
        container.removeView((View) object);
    }

    @Override public int getCount() {
        // Rounds up so an odd last product gets its own page. Example: 5 products give ceil(2.5) =
        // 3 pages, and an empty list gives 0.
        return (int) Math.ceil(((double)this.products.size()) / (double) 2);
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_matches_gallery, container, false);

        // The first slot is always filled, because position * 2 is in range for every page below
        // getCount.
        final MatchesGalleryProduct product1 = this.products.get(position * 2);

        String image1 = product1.getImageUrl();

        // Without an image URL, the image view keeps whatever the layout sets.
        if (image1 != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.matches_gallery_image_1);
            Picasso.get().load(image1).into(imageView,null);
        }

        TextView designer1 = (TextView) view.findViewById(R.id.matches_gallery_designer_1);
        designer1.setTypeface(Fonts.getFont(context, "ChronicleDisp-Black.otf"));
        // The designer name is upper-cased and must not be null.
        designer1.setText(product1.getDesignerName().toUpperCase());
        TextView product1TextView = (TextView) view.findViewById(R.id.matches_gallery_product_1);
        product1TextView.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
        product1TextView.setText(product1.getName());

        View linearLayout1 = view.findViewById(R.id.matches_gallery_item_1);
        linearLayout1.setOnClickListener(new View.OnClickListener() {

            @Override public void onClick(View v) {
                MatchesBus.getInstance().post(new ProductSelectedEvent(product1.getCode()));
            }
        });

        // A second product exists only when index position * 2 + 1 is in range. Example: with 5
        // products, page 2 uses index 4; 4 < 4 is false, so slot two keeps its inflated state and
        // gets no click handler.
        if (position * 2 < this.products.size() - 1) {
            final MatchesGalleryProduct product2 = this.products.get((position * 2) + 1);

            String image2 = product2.getImageUrl();

            if (image2 != null) {
                ImageView imageView = (ImageView) view.findViewById(R.id.matches_gallery_image_2);
                Picasso.get().load(image2).into(imageView,null);
            }

            TextView designer2 = (TextView) view.findViewById(R.id.matches_gallery_designer_2);
            designer2.setTypeface(Fonts.getFont(context, "ChronicleDisp-Black.otf"));
            designer2.setText(product2.getDesignerName().toUpperCase());
            TextView product2TextView = (TextView) view.findViewById(R.id.matches_gallery_product_2);
            product2TextView.setTypeface(Fonts.getFont(context, "chronicle_disp_roman"));
            product2TextView.setText(product2.getName());

            View linearLayout2 = view.findViewById(R.id.matches_gallery_item_2);
            linearLayout2.setOnClickListener(new View.OnClickListener() {

                @Override public void onClick(View v) {
                    MatchesBus.getInstance().post(new ProductSelectedEvent(product2.getCode()));
                }
            });
        }

        (container).addView(view);
        // The view serves as both the page and its key, and isViewFromObject compares the two by
        // identity.
        return view;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return view == (object);
    }
}
