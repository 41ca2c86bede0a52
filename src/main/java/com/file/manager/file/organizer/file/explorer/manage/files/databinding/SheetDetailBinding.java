/*
 * Gives callers eight required views of the sheet_detail layout: two image views, two
 * LinearLayoutCompat containers, two buttons and two text views. inflate builds the view tree and
 * defers to bind. bind looks up each view in the order icon, container, close_button,
 * properties_container, action_button, name_text, title, icon_view, and constructs the binding
 * only when all eight exist. The result is a fixed set of final references; later changes to the
 * view tree are not reflected in it.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SheetDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final LinearLayoutCompat propertiesContainer;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * The constructor is private, so bind is the only way to produce an instance. Several parameters
   * share a type, so the argument order in bind must match this list exactly. Swapping icon with
   * iconView, or nameText with title, would still compile but wire the wrong view.
   */
  private SheetDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon, @NonNull LinearLayoutCompat container, @NonNull MaterialButton closeButton, @NonNull LinearLayoutCompat propertiesContainer, @NonNull MaterialButton actionButton, @NonNull MaterialTextView nameText, @NonNull MaterialTextView title, @NonNull AppCompatImageView iconView) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.closeButton = closeButton;
    this.propertiesContainer = propertiesContainer;
    this.actionButton = actionButton;
    this.nameText = nameText;
    this.title = title;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only if attachToParent is true. With a null parent
    // and attachToParent false, the caller must attach the returned root itself.
    View root = inflater.inflate(R.layout.sheet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight checks of the same shape run in sequence, each overwriting id first. A layout lacking
    // both name_text and title therefore reports only name_text, because it is checked earlier.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.close_button;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.properties_container;
      LinearLayoutCompat propertiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertiesContainer == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // This line is reached only after all eight lookups succeed. The cast to ConstraintLayout
      // throws ClassCastException if the layout root has another type.
      return new SheetDetailBinding((ConstraintLayout) rootView, icon, container, closeButton, propertiesContainer, actionButton, nameText, title, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
