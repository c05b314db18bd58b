/*
 * Binds a RelativeLayout-rooted layout with three required children: two plain Views under the ids
 * with start and end in their names, and a TextView. bind checks the end view, then the start
 * view, then the text, and constructs the binding only when all three exist. inflate produces the
 * root and delegates to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class PrivateSaleDashedLabelBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final View privateSaleDashedLabelEnd;

  public final View privateSaleDashedLabelStart;

  public final TextView privateSaleDashedLabelText;

  private PrivateSaleDashedLabelBinding(final RelativeLayout rootView,
      final View privateSaleDashedLabelEnd, final View privateSaleDashedLabelStart,
      final TextView privateSaleDashedLabelText) {
    this.rootView = rootView;
    this.privateSaleDashedLabelEnd = privateSaleDashedLabelEnd;
    this.privateSaleDashedLabelStart = privateSaleDashedLabelStart;
    this.privateSaleDashedLabelText = privateSaleDashedLabelText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PrivateSaleDashedLabelBinding bind(final View rootView) {
    int id;
    // A missing child breaks out of this block with id still set to that child's id. For example,
    // if only private_sale_dashed_label_start is absent, the end lookup succeeds, the start lookup
    // breaks, and the thrown message ends with that id's resource name.
    missingId: {
      id = R.id.private_sale_dashed_label_end;
      View privateSaleDashedLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (privateSaleDashedLabelEnd == null) {
        break missingId;
      }

      id = R.id.private_sale_dashed_label_start;
      View privateSaleDashedLabelStart = ViewBindings.findChildViewById(rootView, id);
      if (privateSaleDashedLabelStart == null) {
        break missingId;
      }

      id = R.id.private_sale_dashed_label_text;
      TextView privateSaleDashedLabelText = ViewBindings.findChildViewById(rootView, id);
      if (privateSaleDashedLabelText == null) {
        break missingId;
      }

      return new PrivateSaleDashedLabelBinding((RelativeLayout) rootView,
          privateSaleDashedLabelEnd, privateSaleDashedLabelStart, privateSaleDashedLabelText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PrivateSaleDashedLabelBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PrivateSaleDashedLabelBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root for bind, while a non-null
    // parent still supplies layout params for it.
    final View root = inflater.inflate(R.layout.private_sale_dashed_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
