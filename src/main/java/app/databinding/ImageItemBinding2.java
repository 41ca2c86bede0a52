/*
 * The code binds the image_item2 row layout to typed view fields. inflate builds the view tree and
 * hands its root to bind. bind looks up each of the six children by id and constructs the binding
 * only when all of them are found. The first child that is absent stops the lookup, and bind
 * throws NullPointerException naming that id, so a layout without one of these ids fails when it
 * is bound.
 */
package app.databinding;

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
import com.google.android.material.textview.MaterialTextView;

public final class ImageItemBinding2 implements ViewBinding {
  /**
   * rootView stays private and is exposed through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatImageView imgMore;

  @NonNull
  public final AppCompatImageView imgSelection;

  /**
   * The field is typed as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView packageNameText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private ImageItemBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatImageView imgMore, @NonNull AppCompatImageView imgSelection, @NonNull View view, @NonNull MaterialTextView nameText, @NonNull MaterialTextView packageNameText) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.imgMore = imgMore;
    this.imgSelection = imgSelection;
    this.view = view;
    this.nameText = nameText;
    this.packageNameText = packageNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build LayoutParams for, so layout
    // parameters set on the root in XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false and the view is added afterwards. That way the
    // returned binding wraps the inflated root, not the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.image_item2, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing view's
    // id for the message below.
    missingId: {
      id = R.id.thumbnail;
      AppCompatImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.img_more;
      AppCompatImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_selection;
      AppCompatImageView imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.package_name_text;
      MaterialTextView packageNameText = ViewBindings.findChildViewById(rootView, id);
      if (packageNameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ImageItemBinding2((ConstraintLayout) rootView, thumbnail, imgMore, imgSelection, view, nameText, packageNameText);
    }
    // getResourceName gives the full package:type/entry name of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
