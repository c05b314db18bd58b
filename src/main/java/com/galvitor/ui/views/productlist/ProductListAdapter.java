/*
 * Drives the product listing grid as one flat list: position 0 is the header, positions 1..n are
 * the n results, and position n+1 is a footer. The footer is an infinite-scroll spinner or a
 * load-more button, depending on pagination. Both footers post ProductListingsRequestedEvent on
 * the shared bus, and product taps post ProductSelectedEvent and call the supplied callback. A
 * clicked flag debounces taps for 800 ms and is cleared on every bind.
 */
package com.galvitor.ui.views.productlist;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.ProductListing;
import com.galvitor.data.models.ProductListingResults;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ProductListingsRequestedEvent;
import com.galvitor.domain.events.ProductSelectedEvent;
import com.galvitor.ui.utilities.ProductImageHelper;

import kotlin.jvm.functions.Function1;


import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ITEM_TYPE_PRODUCT = 0;
    public static final int ITEM_TYPE_HEADER = 1;
    public static final int ITEM_TYPE_FOOTER = 2;
    public static final int ITEM_TYPE_INFINITE_FOOTER = 3;

    private ProductListingResults results;
    private Context context;
    private View header;
    private final Function1 onProductClicked;

    /**
     * Guard against repeat product taps. It is set in handleListingClick and cleared by the
     * delayed runnable, by resetClicked, or by any bind.
     */
    private boolean clicked;

    public ProductListAdapter(View header, ProductListingResults results, Context context, Function1 onProductClicked) {
        this.results = results;
        this.context = context;
        this.header = header;
        this.onProductClicked = onProductClicked;
    }

    private void bindFooter(final ListingFooterViewHolder holder) {
        int currentTotal = calculateDisplayed();

        // Shows the button only while the estimated displayed count is below the total; INVISIBLE
        // keeps the footer's space when hidden.
        if (results.getPagination() != null && currentTotal < results.getPagination().getTotalNumberOfResults()) {
            holder.loadMoreButton.setVisibility(View.VISIBLE);
            holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MatchesBus.getInstance().post(new ProductListingsRequestedEvent());
                }
            });
        } else {
            holder.loadMoreButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Treats currentPage as zero-based and takes min((currentPage + 1) * pageSize, total). Page 0
     * with size 60 and total 150 gives 60, and page 2 gives 150. Without pagination it returns 1.
     */
    private int calculateDisplayed() {
        int currentTotal = 1;
        if (results.getPagination() != null) {
            int currentPage = results.getPagination().getCurrentPage();
            int nextPage = currentPage + 1;

            currentTotal = Math.min(nextPage * results.getPagination().getPageSize(),
                results.getPagination().getTotalNumberOfResults());
        }
        return currentTotal;
    }

    @Override
    public int getItemViewType(int position) {
        // The infinite footer is tested before the plain footer because both match the same last
        // position.
        if (this.isHeader(position)) {
            return ITEM_TYPE_HEADER;
        } else if (this.isInfiniteScrollFooter(position)) {
            return ITEM_TYPE_INFINITE_FOOTER;
        } else if (this.isFooter(position)) {
            return ITEM_TYPE_FOOTER;
        } else {
            return ITEM_TYPE_PRODUCT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater =
            (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (viewType) {
            case ITEM_TYPE_INFINITE_FOOTER:
                View loadMoreFooter = inflater.inflate(R.layout.plp_infinite_load_footer, parent, false);
                return new ListingInfiniteLoadFooterViewHolder(loadMoreFooter);
            case ITEM_TYPE_HEADER:
                // Every header holder wraps the single header view given to the constructor
                // instead of inflating one.
                return new ListingHeaderViewHolder(header);
            case ITEM_TYPE_PRODUCT:
                View view = inflater.inflate(R.layout.item_product, parent, false);
                return new ProductListingViewHolder(view);
            // Covers ITEM_TYPE_FOOTER and any other type.
            default:
                View footer = inflater.inflate(R.layout.plp_load_more, parent, false);
                return new ListingFooterViewHolder(footer);
        }
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public boolean isFooter(int position) {
        // With 20 results, only position 21 (the slot after the last product) is a footer.
        return (position > results.getResults().size());
    }

    public boolean isInfiniteScrollFooter(int position) {
        int currentTotal = calculateDisplayed();

        boolean isInfinite = false;
        // Infinite mode needs the limit not exceeded, at least one result and more results left.
        // Without pagination both sides are 1, so the load-more footer is used.
        if (!results.isInfiniteScrollLimitExceeded() && isFooter(position) && results.getResults().size() > 0) {
            isInfinite = currentTotal != ((results.getPagination() != null) ? results.getPagination().getTotalNumberOfResults() : 1);
        }

        return isInfinite;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any bind clears the tap guard, even before the 800 ms delay ends.
        clicked = false;

        if (isInfiniteScrollFooter(position)) return;

        if (isFooter(position)) {
            bindFooter((ListingFooterViewHolder) holder);
        } else if (isHeader(position)) {
            //Any data setup you want to do on the header view here
        } else {
            // Position is offset by one for the header row, so position 1 shows results.get(0).
            final ProductListing listing = results.getResults().get(position-1);
            ProductListingViewHolder productHolder = (ProductListingViewHolder) holder;
            RequestCreator requestBuilder = Picasso.get().load(ProductImageHelper.generatePrimaryListImageUrl(listing.getCode()));
            requestBuilder.placeholder(R.drawable.simple_placeholder);
            requestBuilder.into(productHolder.productImageView, null);

            productHolder.designerTextView.setText(listing.getDesigner().getName().toUpperCase());
            productHolder.productTextView.setText(listing.getName());

            Spannable spannable = FenleRa.spannableStringManager.productListPriceSpannable(listing);

            productHolder.priceTextView.setText(spannable);

            if (listing.getSlugTitle() != null && listing.getSlugTitle().length() > 0) {
                productHolder.slugTextView.setVisibility(View.VISIBLE);
                productHolder.slugTextView.setText(listing.getSlugTitle().toUpperCase());
            } else {
                // GONE removes the slug's space, so a recycled holder does not keep an old slug.
                productHolder.slugTextView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(v -> onListingClick(this, listing, v));
        }
    }

    @Override
    public int getItemCount() {
        return results.getResults().size() + 2;
    }

    /**
     * The first tap within 800 ms posts the selection event and invokes the callback with the
     * product code, and later taps are ignored until the flag clears. The delay is posted on the
     * tapped view.
     */
    private void handleListingClick(ProductListing listing, View view) {
        if (!this.clicked) {
            this.clicked = true;
            MatchesBus.getInstance().post(new ProductSelectedEvent(listing.getCode()));
            onProductClicked.invoke(listing.getCode());

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clicked = false;
                }
            }, 800);
        }
    }

    /**
     * Only replaces the reference and does not notify the RecyclerView.
     */
    public void setResults(ProductListingResults results) {
        this.results = results;
    }

    public static void onListingClick(ProductListAdapter productListAdapter, ProductListing listing, View view) {
        productListAdapter.handleListingClick(listing, view);
    }

    public static void resetClicked(ProductListAdapter pla) {
        pla.clicked = false;
    }
}
