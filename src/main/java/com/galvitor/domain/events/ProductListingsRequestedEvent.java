/*
 * Request event with a mutable infinite-scroll flag, set through the boolean constructor or the
 * setter.
 */
package com.galvitor.domain.events;

public class ProductListingsRequestedEvent {

    protected boolean isInfiniteScroll = false;

    public boolean isInfiniteScroll() {
        return isInfiniteScroll;
    }

    public void setInfiniteScroll(boolean infiniteScroll) {
        isInfiniteScroll = infiniteScroll;
    }

    public ProductListingsRequestedEvent(boolean isInfiniteScroll) {
        this.isInfiniteScroll = isInfiniteScroll;
    }

    /**
     * The no-argument form keeps the field default of false, so the request is not an
     * infinite-scroll one.
     */
    public ProductListingsRequestedEvent() {

    }
}
