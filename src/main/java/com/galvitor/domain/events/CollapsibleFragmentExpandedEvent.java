/*
 * Event carrying the CollapsibleFragment that has expanded; the reference is fixed at construction
 * and read through getFragment.
 */
package com.galvitor.domain.events;

import com.galvitor.ui.views.common.CollapsibleFragment;

public class CollapsibleFragmentExpandedEvent {
    private final CollapsibleFragment fragment;

    public CollapsibleFragmentExpandedEvent(CollapsibleFragment fragment) {
        this.fragment = fragment;
    }

    public CollapsibleFragment getFragment() {
        return fragment;
    }
}
