/*
 * Inflates the sheet_boarding layout and binds its close image, next button, ViewPager2 and
 * DotsIndicator to typed final fields. The inflate overloads delegate to bind, which resolves the
 * four ids in order and either builds the instance or throws for the first id it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class SheetBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final DotsIndicator dotsIndicator;

  private SheetBoardingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull MaterialButton btnNext, @NonNull ViewPager2 viewPager2, @NonNull DotsIndicator dotsIndicator) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.btnNext = btnNext;
    this.viewPager2 = viewPager2;
    this.dotsIndicator = dotsIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that this call yields the inflated root itself; with true,
    // LayoutInflater would return parent instead.
    View root = inflater.inflate(R.layout.sheet_boarding, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // unconditionally in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBoardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The shared id variable is updated before each lookup, which is what lets the code after this
    // block report the failing id without tracking which view was being sought.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      // All four views were found at this point; the root is cast to ConstraintLayout, which
      // throws a ClassCastException if the layout uses another root type.
      return new SheetBoardingBinding((ConstraintLayout) rootView, ivClose, btnNext, viewPager2, dotsIndicator);
    }
    // getResourceName gives the full name of the missing id, and it is appended to the message so
    // a broken layout is identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
