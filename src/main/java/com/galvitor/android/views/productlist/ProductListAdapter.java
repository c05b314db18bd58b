/*
 * Feeds a RecyclerView laid out as a header at position 0, one row per result, and a single footer
 * after the last result. The footer is either an infinite-scroll spinner or a load-more button,
 * chosen by comparing how many results the pagination implies are displayed against the total.
 * Product rows show image, designer, name, price and an optional slug. A click posts
 * ProductSelectedEvent and calls the supplied callback. One shared flag blocks repeated clicks for
 * 800 ms. The load-more button posts ProductListingsRequestedEvent on MatchesBus.
 */
package com.galvitor.android.views.productlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductListingsRequestedEvent;
import com.galvitor.android.events.ProductSelectedEvent;
import com.galvitor.core.models.ProductListing;
import com.galvitor.core.models.ProductListingResults;
import com.squareup.picasso.Picasso;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_PRODUCT = 0;
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    public static final int ITEM_TYPE_INFINITE_FOOTER = 3;

    private ProductListingResults results;
    private Context context;
    private View header;
    /**
     * One flag shared by every row. It is cleared 800 ms after a click and also whenever any row
     * is bound.
     */
    private boolean clicked;
    private final Function1<String, Unit> onProductClicked;

    public ProductListAdapter(View header, ProductListingResults results, Context context, Function1<String, Unit> onProductClicked) {
        this.results = results;
        this.context = context;
        this.header = header;
        this.onProductClicked = onProductClicked;
    }

    /**
     * Only replaces the reference; nothing here notifies the RecyclerView that the data changed.
     */
    public void setResults(ProductListingResults results) {
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        switch (viewType) {
            case ITEM_TYPE_PRODUCT:
                view = inflater.inflate(R.layout.item_product, parent, false);
                viewHolder = new ProductListingViewHolder(view);
                break;
            case ITEM_TYPE_HEADER:
                // Reuses the one header view passed to the constructor rather than inflating a new
                // one.
                viewHolder = new ListingHeaderViewHolder(header);
                break;
            case ITEM_TYPE_FOOTER:
                view = inflater.inflate(R.layout.plp_load_more, parent, false);
                viewHolder = new ListingFooterViewHolder(view);
                break;
            case ITEM_TYPE_INFINITE_FOOTER:
                view = inflater.inflate(R.layout.plp_infinite_load_footer, parent, false);
                viewHolder = new ListingInfiniteLoadFooterViewHolder(view);
                break;
            // Any unknown view type falls back to the load-more footer.
            default:
                view = inflater.inflate(R.layout.plp_load_more, parent, false);
                viewHolder = new ListingFooterViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Because this runs on every bind, binding any row re-enables clicks before the 800 ms
        // delay has passed.
        clicked = false;

        // Checked before isFooter because the infinite-scroll footer also sits at a footer
        // position. Its holder needs no binding.
        if (isInfiniteScrollFooter(position)) {
            return;
        }

        if (isFooter(position)) {
            bindFooter((ListingFooterViewHolder) holder);
        } else if (!isHeader(position)) {
            // The header takes position 0, so position 1 maps to results index 0.
            final ProductListing listing = results.getResults().get(position - 1);
            ProductListingViewHolder listingHolder = (ProductListingViewHolder) holder;
            Picasso.with(context).load(FenleRa.productManager.getPrimaryImageUrl(listing.getCode())).placeholder(R.drawable.simple_placeholder).into(listingHolder.productImageView);
            listingHolder.designerTextView.setText(listing.getDesigner().getName().toUpperCase());
            listingHolder.productTextView.setText(listing.getName());
            listingHolder.priceTextView.setText(FenleRa.spannableStringManager.productListPriceSpannable(listing));

            // A null or empty slug hides the view with GONE, so it takes up no space.
            if (listing.getSlugTitle() != null && listing.getSlugTitle().length() > 0) {
                listingHolder.slugTextView.setVisibility(View.VISIBLE);
                listingHolder.slugTextView.setText(listing.getSlugTitle().toUpperCase());
            } else {
                listingHolder.slugTextView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> {
                if (clicked) return;
                clicked = true;
                MatchesBus.getInstance().post(new ProductSelectedEvent(listing.getCode()));
                onProductClicked.invoke(listing.getCode());

                // Allow clicks again after a short delay
                view.postDelayed(() -> clicked = false, 800);
            });
        }
    }

    private void bindFooter(ListingFooterViewHolder holder) {
        int displayed = calculateDisplayed();
        // The button is shown only when pagination exists and fewer results are displayed than the
        // total. Otherwise INVISIBLE hides it but keeps the row's height.
        if (results.getPagination() != null && displayed < results.getPagination().getTotalNumberOfResults()) {
            holder.loadMoreButton.setVisibility(View.VISIBLE);
            holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MatchesBus.getInstance().post(new ProductListingsRequestedEvent());
                }
            });
        } else {
            holder.loadMoreButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Treats currentPage as zero-based. For example, with page 1, page size 20 and 50 total
     * results, displayed is min(40, 50) = 40; at page 2 it is min(60, 50) = 50. Without pagination
     * it returns 1.
     */
    private int calculateDisplayed() {
        int displayed = 1;
        if (results.getPagination() != null) {
            displayed = Math.min((results.getPagination().getCurrentPage() + 1) * results.getPagination().getPageSize(), results.getPagination().getTotalNumberOfResults());
        }
        return displayed;
    }


    @Override
    public int getItemCount() {
        // The two extra rows are the header and the footer, so an empty result list still gives 2
        // rows.
        return results.getResults().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {

        // The order of checks matters: header first, then the infinite footer before the plain
        // footer, because both footers satisfy isFooter.
        if (isHeader(position)) {
            return ITEM_TYPE_HEADER;
        } else if (isInfiniteScrollFooter(position)) {
            return ITEM_TYPE_INFINITE_FOOTER;
        } else if (isFooter(position)) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_PRODUCT;
        }
    }

    public boolean isFooter(int position) {
        // With n results, product rows are positions 1 to n, so the footer is position n + 1.
        return position > results.getResults().size();
    }

    public boolean isInfiniteScrollFooter(int position) {
        // Shows the spinner only when the infinite-scroll limit is not exceeded, results are not
        // empty, and displayed differs from the total. For example, 40 of 50 shows the spinner,
        // while 50 of 50 shows the plain footer with its button hidden. Without pagination both
        // sides are 1, so the spinner never shows.
        int displayed = calculateDisplayed();
        return !results.isInfiniteScrollLimitExceeded() && isFooter(position) &&
                results.getResults().size() > 0 && displayed != (results.getPagination() != null ?
                results.getPagination().getTotalNumberOfResults() : 1);
    }

    public boolean isHeader(int position) {
        return position == 0;
    }
}
