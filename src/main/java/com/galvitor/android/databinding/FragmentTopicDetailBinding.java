/*
 * Gathers the topic detail layout's LinearLayout root and four children into one holder: a
 * description label, a filter Spinner, an image and a RecyclerView list. Callers either pass a
 * view to bind or use an inflate overload, which inflates the layout and then binds it. The
 * constructor is private and bind calls it only after every lookup succeeds, so the public fields
 * are never null.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class FragmentTopicDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LocalizableTextView topicDetailDescription;
    public final Spinner topicDetailFilterSpinner;
    public final ImageView topicDetailImage;
    public final RecyclerView topicDetailList;

    private FragmentTopicDetailBinding(
            LinearLayout rootView,
            LocalizableTextView topicDetailDescription,
            Spinner topicDetailFilterSpinner,
            ImageView topicDetailImage,
            RecyclerView topicDetailList
    ) {
        this.rootView = rootView;
        this.topicDetailDescription = topicDetailDescription;
        this.topicDetailFilterSpinner = topicDetailFilterSpinner;
        this.topicDetailImage = topicDetailImage;
        this.topicDetailList = topicDetailList;
    }

    /**
     * The four lookups run in declaration order. Each proceeds only if the previous one succeeded,
     * and id tracks the most recent attempt so the error can name the missing view. Every result
     * is cast to its declared class.
     */
    public static FragmentTopicDetailBinding bind(View view) {
        int id = R.id.topic_detail_description;
        LocalizableTextView description = (LocalizableTextView) ViewBindings.findChildViewById(view, id);
        if (description != null) {
            id = R.id.topic_detail_filter_spinner;
            Spinner spinner = (Spinner) ViewBindings.findChildViewById(view, id);
            if (spinner != null) {
                id = R.id.topic_detail_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.topic_detail_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The root is cast to LinearLayout; the Spinner and list are stored
                        // without an adapter attached.
                        return new FragmentTopicDetailBinding((LinearLayout) view, description, spinner, imageView, recyclerView);
                    }
                }
            }
        }
        // For example, if the description and spinner are found but topic_detail_image is not, id
        // holds the image id, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentTopicDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragmentTopicDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is done by hand after inflating. When attachToParent is true, viewGroup must
        // be non-null.
        View inflate = layoutInflater.inflate(R.layout.fragment_topic_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
