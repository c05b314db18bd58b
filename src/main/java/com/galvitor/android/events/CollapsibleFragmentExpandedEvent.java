/*
 * Holds one CollapsibleFragment reference, fixed at construction, so a receiver gets that exact
 * fragment instance back through the getter.
 */
package com.galvitor.android.events;

import com.galvitor.android.views.common.CollapsibleFragment;

public class CollapsibleFragmentExpandedEvent {
    private final CollapsibleFragment fragment;

    public CollapsibleFragmentExpandedEvent(CollapsibleFragment fragment) {
        this.fragment = fragment;
    }

    public CollapsibleFragment getFragment() {
        return fragment;
    }
}
