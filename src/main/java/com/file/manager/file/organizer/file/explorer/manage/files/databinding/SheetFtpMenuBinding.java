/*
 * Gives callers the two buttons of the sheet_ftp_menu layout, btChooseFolder and btStopServer,
 * both required. Callers create the binding through inflate or bind; both routes end in bind's id
 * checks. A successful result holds final, non-null references, and getRoot returns the inflated
 * ConstraintLayout.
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

public final class SheetFtpMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btChooseFolder;

  @NonNull
  public final MaterialButton btStopServer;

  private SheetFtpMenuBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btChooseFolder, @NonNull MaterialButton btStopServer) {
    this.rootView = rootView;
    this.btChooseFolder = btChooseFolder;
    this.btStopServer = btStopServer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetFtpMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetFtpMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then added to parent only if attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.sheet_ftp_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetFtpMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // bt_choose_folder is checked before bt_stop_server. Whichever is the first missing view is
    // the one named in the exception, and the remaining lookup is skipped.
    missingId: {
      id = R.id.bt_choose_folder;
      MaterialButton btChooseFolder = ViewBindings.findChildViewById(rootView, id);
      if (btChooseFolder == null) {
        break missingId;
      }

      id = R.id.bt_stop_server;
      MaterialButton btStopServer = ViewBindings.findChildViewById(rootView, id);
      if (btStopServer == null) {
        break missingId;
      }

      // The binding exists only once both buttons are found. The root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new SheetFtpMenuBinding((ConstraintLayout) rootView, btChooseFolder, btStopServer);
    }
    // The id left by the failed check is resolved to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
