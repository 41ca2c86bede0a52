/*
 * Gives typed access to the activity_other_storage layout: views for a storage usage summary,
 * several HomeComponentView entries and a nested ad binding. inflate creates the tree and hands
 * its root to bind. bind finds each view in a fixed order and builds the instance only if all
 * twelve are present; otherwise it throws, naming the first missing id. The constructor is
 * private, so bind, reached directly or through inflate, is the only way to get an instance.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.NativeAdBinding;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityOtherStorageBinding implements ViewBinding {
  /**
   * getRoot returns this view; the cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearProgressIndicator usageProgress;

  @NonNull
  public final MaterialTextView usageSummary;

  @NonNull
  public final MaterialTextView usedText;

  @NonNull
  public final MaterialTextView freeText;

  @NonNull
  public final MaterialTextView totalText;

  /**
   * internalStorage, sdCard, usbView, googleDrive and dropbox share the HomeComponentView type, so
   * callers tell them apart only by field.
   */
  @NonNull
  public final HomeComponentView internalStorage;

  @NonNull
  public final HomeComponentView sdCard;

  @NonNull
  public final HomeComponentView usbView;

  @NonNull
  public final HomeComponentView googleDrive;

  @NonNull
  public final HomeComponentView dropbox;

  /**
   * This is created through NativeAdBinding.bindSmall, not bind, over the view with id
   * ad_container.
   */
  @NonNull
  public final NativeAdBinding adContainer;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * argument for null.
   */
  private ActivityOtherStorageBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull LinearProgressIndicator usageProgress, @NonNull MaterialTextView usageSummary, @NonNull MaterialTextView usedText, @NonNull MaterialTextView freeText, @NonNull MaterialTextView totalText, @NonNull HomeComponentView internalStorage, @NonNull HomeComponentView sdCard, @NonNull HomeComponentView usbView, @NonNull HomeComponentView googleDrive, @NonNull HomeComponentView dropbox, @NonNull NativeAdBinding adContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.usageProgress = usageProgress;
    this.usageSummary = usageSummary;
    this.usedText = usedText;
    this.freeText = freeText;
    this.totalText = totalText;
    this.internalStorage = internalStorage;
    this.sdCard = sdCard;
    this.usbView = usbView;
    this.googleDrive = googleDrive;
    this.dropbox = dropbox;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root has no parent-derived layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout params and bind gets
    // the layout root. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_other_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null leaves id at that view's id. For example, if
    // toolbar through total_text are present but internal_storage is missing, sd_card and the
    // later ids are never searched and the message ends in id/internal_storage.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usage_progress;
      LinearProgressIndicator usageProgress = ViewBindings.findChildViewById(rootView, id);
      if (usageProgress == null) {
        break missingId;
      }

      id = R.id.usage_summary;
      MaterialTextView usageSummary = ViewBindings.findChildViewById(rootView, id);
      if (usageSummary == null) {
        break missingId;
      }

      id = R.id.used_text;
      MaterialTextView usedText = ViewBindings.findChildViewById(rootView, id);
      if (usedText == null) {
        break missingId;
      }

      id = R.id.free_text;
      MaterialTextView freeText = ViewBindings.findChildViewById(rootView, id);
      if (freeText == null) {
        break missingId;
      }

      id = R.id.total_text;
      MaterialTextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.internal_storage;
      HomeComponentView internalStorage = ViewBindings.findChildViewById(rootView, id);
      if (internalStorage == null) {
        break missingId;
      }

      id = R.id.sd_card;
      HomeComponentView sdCard = ViewBindings.findChildViewById(rootView, id);
      if (sdCard == null) {
        break missingId;
      }

      id = R.id.usb_view;
      HomeComponentView usbView = ViewBindings.findChildViewById(rootView, id);
      if (usbView == null) {
        break missingId;
      }

      id = R.id.google_drive;
      HomeComponentView googleDrive = ViewBindings.findChildViewById(rootView, id);
      if (googleDrive == null) {
        break missingId;
      }

      id = R.id.dropbox;
      HomeComponentView dropbox = ViewBindings.findChildViewById(rootView, id);
      if (dropbox == null) {
        break missingId;
      }

      id = R.id.ad_container;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The wrapper is made only after ad_container is known to exist, so bindSmall never gets
      // null. Any exception it throws propagates out of this bind.
      NativeAdBinding binding_adContainer = NativeAdBinding.bindSmall(adContainer);

      // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityOtherStorageBinding((ConstraintLayout) rootView, toolbar, usageProgress, usageSummary, usedText, freeText, totalText, internalStorage, sdCard, usbView, googleDrive, dropbox, binding_adContainer);
    }
    // This line is reached only by a break. getResourceName converts the failing numeric id into
    // its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
