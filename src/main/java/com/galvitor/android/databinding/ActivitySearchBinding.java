/*
 * Holds references to the four child views of the search layout, all frame and scroll containers,
 * rooted in a ConstraintLayout. inflate builds R.layout.activity_search and passes the root to
 * bind. bind looks up each child by id, throws on the first miss, and otherwise constructs the
 * binding with final fields set once.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySearchBinding implements ViewBinding {
    /**
     * The root is typed as ConstraintLayout, which bind casts to; if the root is of another type,
     * binding fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout navigationMenuContainer;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final ScrollView overlayScroll;

    @NonNull
    public final FrameLayout overlayTapInterceptor;

    private ActivitySearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout navigationMenuContainer, @NonNull FrameLayout overlayContainer,
            @NonNull ScrollView overlayScroll, @NonNull FrameLayout overlayTapInterceptor) {
        this.rootView = rootView;
        this.navigationMenuContainer = navigationMenuContainer;
        this.overlayContainer = overlayContainer;
        this.overlayScroll = overlayScroll;
        this.overlayTapInterceptor = overlayTapInterceptor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflated root is returned. When attachToParent
        // is true, it is added to parent below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // The ids are checked in order, and id keeps the one that failed after the break. For
        // example, a missing overlay_scroll leaves id at R.id.overlay_scroll, and
        // overlay_tap_interceptor is never looked up.
        missingId: {
            id = R.id.navigation_menu_container;
            FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (navigationMenuContainer == null) {
                break missingId;
            }

            id = R.id.overlay_container;
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = R.id.overlay_scroll;
            ScrollView overlayScroll = ViewBindings.findChildViewById(rootView, id);
            if (overlayScroll == null) {
                break missingId;
            }

            id = R.id.overlay_tap_interceptor;
            FrameLayout overlayTapInterceptor = ViewBindings.findChildViewById(rootView, id);
            if (overlayTapInterceptor == null) {
                break missingId;
            }

            // Reached only if all four views were found, so no constructor argument is null.
            return new ActivitySearchBinding((ConstraintLayout) rootView, navigationMenuContainer,
                    overlayContainer, overlayScroll, overlayTapInterceptor);
        }
        // Turns the failing numeric id into its resource name before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
