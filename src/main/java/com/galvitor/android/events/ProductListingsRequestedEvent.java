/*
 * Holds one infinite-scroll flag, false from the no-argument constructor and otherwise the given
 * value; it stays mutable through the setter, and subclasses can reach it because the field is
 * protected.
 */
package com.galvitor.android.events;

public class ProductListingsRequestedEvent {
    protected boolean isInfiniteScroll;

    public ProductListingsRequestedEvent() {
        this.isInfiniteScroll = false;
    }

    public ProductListingsRequestedEvent(boolean isInfiniteScroll) {
        this.isInfiniteScroll = false;
        this.isInfiniteScroll = isInfiniteScroll;
    }

    public boolean isInfiniteScroll() {
        return this.isInfiniteScroll;
    }

    public void setInfiniteScroll(boolean isInfiniteScroll) {
        this.isInfiniteScroll = isInfiniteScroll;
    }
}
