/*
 * Binds the code fragment layout, whose LinearLayout root holds a single TextView, and exposes
 * that view as a typed field. inflate builds the view tree and forwards it to bind, which looks up
 * the one required child and throws if it is absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPdpCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pdpCodeText;

  private FragmentPdpCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pdpCodeText) {
    this.rootView = rootView;
    this.pdpCodeText = pdpCodeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdpCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdpCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater use it for layout params only;
    // attaching, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_pdp_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdpCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pdp_code_text;
      TextView pdpCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pdpCodeText == null) {
        break missingId;
      }

      return new FragmentPdpCodeBinding((LinearLayout) rootView, pdpCodeText);
    }
    // Only reachable through the break above, so id is R.id.pdp_code_text and the message ends
    // with its resource name, such as id/pdp_code_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
