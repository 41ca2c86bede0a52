/*
 * Binds the option_item layout, whose root is a MaterialCardView holding an icon, a radio button
 * and two text views for a name and a translated name. inflate inflates the layout unattached,
 * optionally adds it to a parent and passes the root to bind. bind finds the four children by id
 * and builds the binding only when all are present. The card field is the root itself rather than
 * a looked-up child, so card and getRoot always return the same view.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView translatedNameText;

  /**
   * Unlike the other bindings' constructors, this one is public, so callers can build a binding
   * from views they already hold. card is set from rootView, making it an alias of the root.
   */
  public OptionItemBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView icon, @NonNull AppCompatRadioButton radioButton, @NonNull MaterialTextView nameText, @NonNull MaterialTextView translatedNameText) {
    this.rootView = rootView;
    this.card = rootView;
    this.icon = icon;
    this.radioButton = radioButton;
    this.nameText = nameText;
    this.translatedNameText = translatedNameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // findChildViewById searches only below rootView, which is why the root card is not looked up
    // here. The four lookups stop at the first miss and leave its id in id; for example, a missing
    // radioButton is reported before nameText is searched.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.radioButton;
      AppCompatRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.nameText;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.translatedNameText;
      MaterialTextView translatedNameText = ViewBindings.findChildViewById(rootView, id);
      if (translatedNameText == null) {
        break missingId;
      }

      return new OptionItemBinding((MaterialCardView) rootView, icon, radioButton, nameText, translatedNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
