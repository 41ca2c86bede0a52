/*
 * Gives typed access to the sheet_pdf_menu layout: the root ConstraintLayout plus seventeen named
 * child views, among them buttons, text views, an image view and two nested ConstraintLayouts.
 * Both inflate overloads build the view tree and pass its root to bind, and bind also accepts a
 * root that was inflated elsewhere. bind looks up each child by ID and calls the private
 * constructor only when all are found, so every public field of a returned instance is non-null
 * and fixed for its lifetime.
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

public final class SheetPdfMenuBinding implements ViewBinding {
  /**
   * Held privately and handed out only by getRoot, which narrows the ViewBinding return type from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgFileType;

  @NonNull
  public final MaterialButton btnPage;

  @NonNull
  public final ConstraintLayout appearanceLayout;

  @NonNull
  public final MaterialButton btnFav;

  @NonNull
  public final MaterialButton btnRename;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialTextView txtOrientationOption;

  @NonNull
  public final MaterialTextView txtContinuousOption;

  @NonNull
  public final MaterialTextView txtContinuousTitle;

  @NonNull
  public final MaterialTextView txtTitleAuto;

  /**
   * Like appearanceLayout, this is a nested ConstraintLayout found by ID below the root. The root
   * itself is never looked up by ID; it arrives as the argument to bind.
   */
  @NonNull
  public final ConstraintLayout layoutRestrictions;

  @NonNull
  public final MaterialButton btnOpenWith;

  @NonNull
  public final MaterialButton btnSelect;

  @NonNull
  public final MaterialButton btnGoToPage;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialTextView txtFilename;

  @NonNull
  public final MaterialTextView txtFileSize;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check. Many parameters share a type, so reordering them here or in the call at the
   * end of bind would still compile but would wire views to the wrong fields.
   */
  private SheetPdfMenuBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgFileType, @NonNull MaterialButton btnPage, @NonNull ConstraintLayout appearanceLayout, @NonNull MaterialButton btnFav, @NonNull MaterialButton btnRename, @NonNull MaterialButton btnDelete, @NonNull MaterialTextView txtOrientationOption, @NonNull MaterialTextView txtContinuousOption, @NonNull MaterialTextView txtContinuousTitle, @NonNull MaterialTextView txtTitleAuto, @NonNull ConstraintLayout layoutRestrictions, @NonNull MaterialButton btnOpenWith, @NonNull MaterialButton btnSelect, @NonNull MaterialButton btnGoToPage, @NonNull MaterialButton btnShare, @NonNull MaterialTextView txtFilename, @NonNull MaterialTextView txtFileSize) {
    this.rootView = rootView;
    this.imgFileType = imgFileType;
    this.btnPage = btnPage;
    this.appearanceLayout = appearanceLayout;
    this.btnFav = btnFav;
    this.btnRename = btnRename;
    this.btnDelete = btnDelete;
    this.txtOrientationOption = txtOrientationOption;
    this.txtContinuousOption = txtContinuousOption;
    this.txtContinuousTitle = txtContinuousTitle;
    this.txtTitleAuto = txtTitleAuto;
    this.layoutRestrictions = layoutRestrictions;
    this.btnOpenWith = btnOpenWith;
    this.btnSelect = btnSelect;
    this.btnGoToPage = btnGoToPage;
    this.btnShare = btnShare;
    this.txtFilename = txtFilename;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetPdfMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so the root has no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetPdfMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout params match its type. Attaching is left to addView
    // below so that bind always receives the layout's own root rather than the parent. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sheet_pdf_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetPdfMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step shares the id variable and first writes the ID it is about to search for. A break
    // out of this labeled block therefore leaves id holding the first missing view's ID. Lookups
    // run in field order and stop at the first miss: with btn_fav and btn_share both absent, only
    // btn_fav is reported.
    missingId: {
      id = R.id.img_file_type;
      // findChildViewById searches the descendants of rootView and returns null, not an exception,
      // when none has the ID.
      AppCompatImageView imgFileType = ViewBindings.findChildViewById(rootView, id);
      if (imgFileType == null) {
        break missingId;
      }

      id = R.id.btn_page;
      MaterialButton btnPage = ViewBindings.findChildViewById(rootView, id);
      if (btnPage == null) {
        break missingId;
      }

      id = R.id.appearance_layout;
      ConstraintLayout appearanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (appearanceLayout == null) {
        break missingId;
      }

      id = R.id.btn_fav;
      MaterialButton btnFav = ViewBindings.findChildViewById(rootView, id);
      if (btnFav == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      MaterialButton btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.txt_orientation_option;
      MaterialTextView txtOrientationOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOrientationOption == null) {
        break missingId;
      }

      id = R.id.txt_continuous_option;
      MaterialTextView txtContinuousOption = ViewBindings.findChildViewById(rootView, id);
      if (txtContinuousOption == null) {
        break missingId;
      }

      id = R.id.txt_continuous_title;
      MaterialTextView txtContinuousTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtContinuousTitle == null) {
        break missingId;
      }

      id = R.id.txt_title_auto;
      MaterialTextView txtTitleAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleAuto == null) {
        break missingId;
      }

      id = R.id.layout_restrictions;
      ConstraintLayout layoutRestrictions = ViewBindings.findChildViewById(rootView, id);
      if (layoutRestrictions == null) {
        break missingId;
      }

      id = R.id.btn_open_with;
      MaterialButton btnOpenWith = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenWith == null) {
        break missingId;
      }

      id = R.id.btn_select;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_go_to_page;
      MaterialButton btnGoToPage = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToPage == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.txt_filename;
      MaterialTextView txtFilename = ViewBindings.findChildViewById(rootView, id);
      if (txtFilename == null) {
        break missingId;
      }

      id = R.id.txt_file_size;
      MaterialTextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast requires the layout's root to
      // be a ConstraintLayout; any other root type fails here with ClassCastException.
      return new SheetPdfMenuBinding((ConstraintLayout) rootView, imgFileType, btnPage, appearanceLayout, btnFav, btnRename, btnDelete, txtOrientationOption, txtContinuousOption, txtContinuousTitle, txtTitleAuto, layoutRestrictions, btnOpenWith, btnSelect, btnGoToPage, btnShare, txtFilename, txtFileSize);
    }
    // Runs only after a break. The numeric id is turned into its full resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, it never hands out a partly filled binding,
    // and both inflate overloads raise the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
