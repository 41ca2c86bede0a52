/*
 * Binds the fragment_setting layout: a toolbar, one switch row and several HomeComponentView rows.
 * inflate builds the tree and hands the root to bind. bind looks up each child by id in a fixed
 * order and either returns a binding holding all eight views or throws naming the first one it
 * could not find. The ConstraintLayout root is exposed through getRoot for the caller to attach or
 * return.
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
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentSwitchView;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeComponentSwitchView hiddenFiles;

  @NonNull
  public final HomeComponentView language;

  @NonNull
  public final HomeComponentView item3;

  @NonNull
  public final HomeComponentView item1;

  @NonNull
  public final MaterialToolbar settingToolbar;

  @NonNull
  public final HomeComponentView item5;

  @NonNull
  public final HomeComponentView item4;

  @NonNull
  public final HomeComponentView theme;

  /**
   * The constructor is public and does no checks, so a caller may build an instance from any views
   * and skip the id lookups; only bind ensures each field came from the fragment_setting tree.
   */
  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull HomeComponentSwitchView hiddenFiles, @NonNull HomeComponentView language, @NonNull HomeComponentView item3, @NonNull HomeComponentView item1, @NonNull MaterialToolbar settingToolbar, @NonNull HomeComponentView item5, @NonNull HomeComponentView item4, @NonNull HomeComponentView theme) {
    this.rootView = rootView;
    this.hiddenFiles = hiddenFiles;
    this.language = language;
    this.item3 = item3;
    this.item1 = item1;
    this.settingToolbar = settingToolbar;
    this.item5 = item5;
    this.item4 = item4;
    this.theme = theme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null because addView is called on it. The
    // one-argument inflate passes a null parent with attach false, so its root stays detached.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in this order, and the first one that returns null stops the rest, leaving id at
    // that view's id. For example, a tree missing both item3 and theme reports item3, because
    // item3 is searched first.
    missingId: {
      id = R.id.hiddenFiles;
      HomeComponentSwitchView hiddenFiles = ViewBindings.findChildViewById(rootView, id);
      if (hiddenFiles == null) {
        break missingId;
      }

      id = R.id.language;
      HomeComponentView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.item3;
      HomeComponentView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item1;
      HomeComponentView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.settingToolbar;
      MaterialToolbar settingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.item5;
      HomeComponentView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item4;
      HomeComponentView item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.theme;
      HomeComponentView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException, and only after every child lookup has succeeded.
      return new FragmentSettingBinding((ConstraintLayout) rootView, hiddenFiles, language, item3, item1, settingToolbar, item5, item4, theme);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
