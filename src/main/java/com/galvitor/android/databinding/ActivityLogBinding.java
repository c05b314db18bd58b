/*
 * Gives typed access to the activity_log layout: a LinearLayout root that must contain the
 * log_viewer and send_logs_button text views. inflate builds the tree and calls bind, which throws
 * a NullPointerException naming the first missing child.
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

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logViewer;

  @NonNull
  public final TextView sendLogsButton;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull TextView logViewer,
      @NonNull TextView sendLogsButton) {
    this.rootView = rootView;
    this.logViewer = logViewer;
    this.sendLogsButton = sendLogsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before send_logs_button, so a tree missing both reports log_viewer.
      id = R.id.log_viewer;
      TextView logViewer = ViewBindings.findChildViewById(rootView, id);
      if (logViewer == null) {
        break missingId;
      }

      id = R.id.send_logs_button;
      TextView sendLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (sendLogsButton == null) {
        break missingId;
      }

      // Both children exist by this point; the cast throws ClassCastException if the view handed
      // to bind is not a LinearLayout.
      return new ActivityLogBinding((LinearLayout) rootView, logViewer, sendLogsButton);
    }
    // The resource name, with package, type and entry, makes the error name the missing view
    // rather than give a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
