/*
 * Inflates the premium layout and gathers the seven views a caller works with: three buttons, a
 * close image and three price labels for monthly, yearly and one-time amounts. bind finds them in
 * declaration order and throws on the first absent id, so the layout must contain all seven under
 * these ids and types before any field can be used. The constructor is private, which leaves
 * inflate and bind as the only entry points, and each returned binding holds references into a
 * single view tree.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final MaterialTextView monthlyPrice;

  @NonNull
  public final MaterialTextView yearlyPrice;

  @NonNull
  public final MaterialTextView oneTimePrice;

  private PremiumBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton, @NonNull MaterialButton continueButton, @NonNull AppCompatImageView closeImage, @NonNull MaterialTextView monthlyPrice, @NonNull MaterialTextView yearlyPrice, @NonNull MaterialTextView oneTimePrice) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.continueButton = continueButton;
    this.closeImage = closeImage;
    this.monthlyPrice = monthlyPrice;
    this.yearlyPrice = yearlyPrice;
    this.oneTimePrice = oneTimePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the view detached, using parent only for layout parameters; the manual
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in field order. For example, if the buttons and close image are found but
    // monthly_price is not, the block exits with id at monthly_price, the yearly and one-time
    // labels are never searched, and the exception names monthly_price.
    missingId: {
      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      MaterialTextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      MaterialTextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.one_time_price;
      MaterialTextView oneTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (oneTimePrice == null) {
        break missingId;
      }

      // Each lookup result is assigned to its declared type without a check of its own, and the
      // root is cast to ConstraintLayout here. A view of the wrong class under one of these ids
      // therefore surfaces as a ClassCastException, not as the missing-id message.
      return new PremiumBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, continueButton, closeImage, monthlyPrice, yearlyPrice, oneTimePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
