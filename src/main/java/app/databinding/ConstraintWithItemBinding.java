/*
 * View binding for the activity_doc_splash layout: a ConstraintLayout root with one included
 * child, content, which is wrapped through ContentModel. The inflate overloads create the view
 * tree and pass it to bind, which finds the child and wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import content.ContentModel;

public final class ConstraintWithItemBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final ContentModel content;

	public ConstraintWithItemBinding(@NonNull ConstraintLayout root1, @NonNull ContentModel content) {
		this.root = root1;
		this.content = content;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}

	@NonNull
	public static ConstraintWithItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates with attachToRoot false, so bind receives the layout's own root, and then adds that
	 * root to parent when asked. parent must be non-null whenever attachToParent is true, because
	 * addView is called on it.
	 */
	@NonNull
	public static ConstraintWithItemBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_doc_splash, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ConstraintWithItemBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.content;
			View content = ViewBindings.findChildViewById(rootView, id);
			if (content == null) {
				break missingId;
			}
			// The found child is passed to ContentModel.bind, and the result is stored as content.
			ContentModel binding_content = ContentModel.bind(content);

			return new ConstraintWithItemBinding((ConstraintLayout) rootView, binding_content);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
