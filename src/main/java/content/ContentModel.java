/*
 * View binding for the dialog_content layout. inflate inflates the layout and hands the root to
 * bind. bind looks up seven required child views by id and keeps them in public final fields
 * alongside the root. Callers reach the title, message, positive button, progress bar and its two
 * labels through those fields, and getRoot gives the ConstraintLayout itself. The first id that is
 * not found stops the lookup with a NullPointerException naming that id's resource.
 */
package content;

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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ContentModel implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with any other root type throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Held as a plain View, so any view type with the id main_view binds.
   */
  @NonNull
  public final View mainView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialTextView progressLabel;

  @NonNull
  public final MaterialTextView percentLabel;

  private ContentModel(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView title, @NonNull MaterialTextView message, @NonNull MaterialButton positiveButton, @NonNull View mainView, @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialTextView progressLabel, @NonNull MaterialTextView percentLabel) {
    this.rootView = rootView;
    this.title = title;
    this.message = message;
    this.positiveButton = positiveButton;
    this.mainView = mainView;
    this.progressIndicator = progressIndicator;
    this.progressLabel = progressLabel;
    this.percentLabel = percentLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentModel inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build params from and are
    // dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentModel inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand afterwards, so binding runs the same
    // way either way.
    View root = inflater.inflate(R.layout.dialog_content, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent; with a null one this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentModel bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of the labelled block with id still holding the id that
    // failed, so the one throw after the block can report it.
    missingId: {
      id = R.id.title;
      // The view is searched for among the root's descendants.
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progress_label;
      MaterialTextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.percent_label;
      MaterialTextView percentLabel = ViewBindings.findChildViewById(rootView, id);
      if (percentLabel == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new ContentModel((ConstraintLayout) rootView, title, message, positiveButton, mainView, progressIndicator, progressLabel, percentLabel);
    }
    // getResourceName gives the id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
