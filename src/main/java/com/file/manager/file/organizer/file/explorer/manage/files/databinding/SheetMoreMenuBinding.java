/*
 * Gives callers seventeen required views of the sheet_more_menu layout: thirteen MaterialButtons,
 * two LinearLayoutCompat groups and two MaterialDividers, under a LinearLayoutCompat root. inflate
 * creates the tree and defers to bind. bind resolves every id in a fixed order and builds the
 * holder only when all seventeen are present. Any absent id ends the lookups at once and raises an
 * exception naming it. The references are final, so a binding always points at the views it was
 * built with.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

public final class SheetMoreMenuBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat, so bind casts the root to this type and getRoot returns it without a
   * further cast by callers.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The numbered button fields keep the names of their layout ids; each maps to the id with the
   * same name in bind.
   */
  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button5;

  @NonNull
  public final MaterialButton button6;

  @NonNull
  public final MaterialButton button7;

  @NonNull
  public final MaterialButton button11;

  @NonNull
  public final MaterialButton button13;

  @NonNull
  public final MaterialButton btnFavorite;

  @NonNull
  public final MaterialButton btnRename;

  @NonNull
  public final MaterialButton btnCopy;

  @NonNull
  public final MaterialButton btnMove;

  @NonNull
  public final MaterialButton btnLock;

  @NonNull
  public final MaterialButton btnCompress;

  @NonNull
  public final MaterialButton btnDelete;

  /**
   * These two groups are exposed as containers. Only views listed as fields here can be reached
   * through this binding without another lookup.
   */
  @NonNull
  public final LinearLayoutCompat extractLayout;

  @NonNull
  public final LinearLayoutCompat audioLayout;

  @NonNull
  public final MaterialDivider copyDivider;

  @NonNull
  public final MaterialDivider moveDivider;

  /**
   * All seventeen arguments are positional and thirteen share the MaterialButton type. The order
   * at the call in bind must match this list exactly, or, for example, btnCopy and btnMove would
   * be wired to each other's views without any compile error.
   */
  private SheetMoreMenuBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialButton button1, @NonNull MaterialButton button5, @NonNull MaterialButton button6, @NonNull MaterialButton button7, @NonNull MaterialButton button11, @NonNull MaterialButton button13, @NonNull MaterialButton btnFavorite, @NonNull MaterialButton btnRename, @NonNull MaterialButton btnCopy, @NonNull MaterialButton btnMove, @NonNull MaterialButton btnLock, @NonNull MaterialButton btnCompress, @NonNull MaterialButton btnDelete, @NonNull LinearLayoutCompat extractLayout, @NonNull LinearLayoutCompat audioLayout, @NonNull MaterialDivider copyDivider, @NonNull MaterialDivider moveDivider) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.button11 = button11;
    this.button13 = button13;
    this.btnFavorite = btnFavorite;
    this.btnRename = btnRename;
    this.btnCopy = btnCopy;
    this.btnMove = btnMove;
    this.btnLock = btnLock;
    this.btnCompress = btnCompress;
    this.btnDelete = btnDelete;
    this.extractLayout = extractLayout;
    this.audioLayout = audioLayout;
    this.copyDivider = copyDivider;
    this.moveDivider = moveDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, then attached only when attachToParent is true. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sheet_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // In the worst case all seventeen lookups run before the binding is built. A missing view late
    // in the list means every earlier lookup already succeeded. Only the first missing id is ever
    // reported, so fixing one absence may reveal the next on a later call.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button5;
      MaterialButton button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      MaterialButton button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      MaterialButton button7 = ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.button11;
      MaterialButton button11 = ViewBindings.findChildViewById(rootView, id);
      if (button11 == null) {
        break missingId;
      }

      id = R.id.button13;
      MaterialButton button13 = ViewBindings.findChildViewById(rootView, id);
      if (button13 == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      MaterialButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_rename;
      MaterialButton btnRename = ViewBindings.findChildViewById(rootView, id);
      if (btnRename == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      MaterialButton btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_move;
      MaterialButton btnMove = ViewBindings.findChildViewById(rootView, id);
      if (btnMove == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      MaterialButton btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_compress;
      MaterialButton btnCompress = ViewBindings.findChildViewById(rootView, id);
      if (btnCompress == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      // findChildViewById infers its return type from this variable. A view with id extract_layout
      // that is not a LinearLayoutCompat fails here with ClassCastException instead of reaching
      // the null check.
      id = R.id.extract_layout;
      LinearLayoutCompat extractLayout = ViewBindings.findChildViewById(rootView, id);
      if (extractLayout == null) {
        break missingId;
      }

      id = R.id.audio_layout;
      LinearLayoutCompat audioLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioLayout == null) {
        break missingId;
      }

      // Divider lookups come last. A layout missing only copy_divider has already passed all
      // fifteen earlier checks, and the message names copy_divider.
      id = R.id.copy_divider;
      MaterialDivider copyDivider = ViewBindings.findChildViewById(rootView, id);
      if (copyDivider == null) {
        break missingId;
      }

      id = R.id.move_divider;
      MaterialDivider moveDivider = ViewBindings.findChildViewById(rootView, id);
      if (moveDivider == null) {
        break missingId;
      }

      // This is reached only after every lookup returned non-null. The cast requires the layout
      // root to be a LinearLayoutCompat.
      return new SheetMoreMenuBinding((LinearLayoutCompat) rootView, button1, button5, button6, button7, button11, button13, btnFavorite, btnRename, btnCopy, btnMove, btnLock, btnCompress, btnDelete, extractLayout, audioLayout, copyDivider, moveDivider);
    }
    // id still holds the failing lookup's id, so the message names that view rather than the last
    // one in the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
