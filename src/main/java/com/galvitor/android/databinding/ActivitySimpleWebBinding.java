/*
 * Holds references to the two children of a simple web layout: a progress indicator and a WebView,
 * both under a FrameLayout root. inflate builds R.layout.activity_simple_web and passes the root
 * to bind, which looks up both children and throws if either is missing.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySimpleWebBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because bind casts the root to it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar activityIndicator;

    @NonNull
    public final WebView webview;

    private ActivitySimpleWebBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar activityIndicator, @NonNull WebView webview) {
        this.rootView = rootView;
        this.activityIndicator = activityIndicator;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySimpleWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives the layout root itself. If attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_simple_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySimpleWebBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out and is reported by its id.
        int id;
        // The progress bar is checked first, so if both views are missing, the message names
        // activity_indicator.
        missingId: {
            id = R.id.activity_indicator;
            ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
            if (activityIndicator == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Both lookups succeeded if this line runs. A root that is not a FrameLayout throws
            // ClassCastException here.
            return new ActivitySimpleWebBinding((FrameLayout) rootView, activityIndicator, webview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
