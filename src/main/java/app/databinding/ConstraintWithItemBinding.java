package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import content.ContentModel;

/**
 * Pairs a ConstraintLayout root with a ContentModel. getRoot returns only the root.
 */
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
}
