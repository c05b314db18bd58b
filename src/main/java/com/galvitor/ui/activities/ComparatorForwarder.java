/*
 * Wraps a two-argument Kotlin comparison as a java.util.Comparator, so it can be used for sorting.
 * An id of 0 forwards to the home-component comparison, and any other id, including negatives,
 * forwards to the product-list comparison.
 */
package com.galvitor.ui.activities;

import com.galvitor.ui.products.ProductListPresenter;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class ComparatorForwarder implements Comparator {
    public final int id;
    public final Function2 comparison;

    public ComparatorForwarder(Function2 function2, int i) {
        this.id = i;
        this.comparison = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                return HomeActivity.compareHomeComponents(this.comparison, obj, obj2);
            default:
                return ProductListPresenter.compare(this.comparison, obj, obj2);
        }
    }
}
