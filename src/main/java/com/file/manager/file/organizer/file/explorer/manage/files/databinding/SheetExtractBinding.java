/*
 * Binds the sheet_extract layout, which has three MaterialTextViews and two MaterialButtons, all
 * required. inflate creates the root and passes it to bind. bind checks the five ids one after
 * another, stops at the first one that is missing, and only then builds the immutable holder.
 * getRoot returns the same ConstraintLayout that bind received.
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
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SheetExtractBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvChoosePath;

  @NonNull
  public final MaterialTextView tvFileName;

  @NonNull
  public final MaterialTextView tvPath;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btExtract;

  /**
   * The three text views share one type and the two buttons share another, and arguments are
   * positional. The order at the call in bind must follow this list, or for example tvFileName and
   * tvPath would be silently swapped.
   */
  private SheetExtractBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView tvChoosePath, @NonNull MaterialTextView tvFileName, @NonNull MaterialTextView tvPath, @NonNull MaterialButton btCancel, @NonNull MaterialButton btExtract) {
    this.rootView = rootView;
    this.tvChoosePath = tvChoosePath;
    this.tvFileName = tvFileName;
    this.tvPath = tvPath;
    this.btCancel = btCancel;
    this.btExtract = btExtract;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetExtractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added to parent only on request. parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.sheet_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetExtractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run tv_choose_path, tv_file_name, tv_path, bt_cancel, bt_extract. If tv_path and
    // bt_extract are both missing, the break happens at tv_path with id still holding it, so the
    // message names tv_path and never reaches bt_extract.
    missingId: {
      id = R.id.tv_choose_path;
      MaterialTextView tvChoosePath = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePath == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      MaterialTextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_path;
      MaterialTextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      MaterialButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_extract;
      MaterialButton btExtract = ViewBindings.findChildViewById(rootView, id);
      if (btExtract == null) {
        break missingId;
      }

      return new SheetExtractBinding((ConstraintLayout) rootView, tvChoosePath, tvFileName, tvPath, btCancel, btExtract);
    }
    // id is the value set just before the failing lookup, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
