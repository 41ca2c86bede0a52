/*
 * View binding for the item_file_grid layout: a ConstraintLayout with three image views, three
 * text views and a divider. inflate both creates the view and looks up each child through
 * ViewFinder in order, throwing on the first missing id. There is no separate bind method and no
 * attach option.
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

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.textview.MaterialTextView;

import util.ViewFinder;

public final class ItemBinding2 implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final AppCompatImageView iconOne;

	@NonNull
	public final AppCompatImageView iconTwo;

	@NonNull
	public final AppCompatImageView iconThree;

	@NonNull
	public final MaterialTextView titleView;

	@NonNull
	public final MaterialTextView subtitleView;

	@NonNull
	public final MaterialTextView timeView;

	@NonNull
	public final View divider;

	/**
	 * The layout is inflated against parent but never attached, so parent only supplies layout
	 * parameters and adding the root to a container is left to the caller. A null parent is
	 * accepted.
	 */
	@NonNull
	public static ItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		View root = inflater.inflate(R.layout.item_file_grid, parent, false);

		int id;
		missingId: {
			final AppCompatImageView iconOne;
			// id is set before each lookup, so the exception names the one view that was missing;
			// for example, it names tvSize when icon, image_preview, icon_thumb and tvName all
			// exist.
			id = R.id.icon;
			iconOne = (AppCompatImageView) ViewFinder.findChildViewById(R.id.icon, root);
			if (iconOne != null) {
				id = R.id.image_preview;
				final AppCompatImageView iconTwo = (AppCompatImageView) ViewFinder.findChildViewById(R.id.image_preview, root);
				if (iconTwo != null) {
					id = R.id.icon_thumb;
					final AppCompatImageView iconThree = (AppCompatImageView) ViewFinder.findChildViewById(R.id.icon_thumb, root);
					if (iconThree != null) {
						id = R.id.tvName;
						final MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvName, root);
						if (titleView != null) {
							id = R.id.tvSize;
							final MaterialTextView subtitleView = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvSize, root);
							if (subtitleView != null) {
								id = R.id.tvTime;
								final MaterialTextView timeView = (MaterialTextView) ViewFinder.findChildViewById(R.id.tvTime, root);
								if (timeView != null) {
									id = R.id.view_divider;
									// The divider is kept as a plain View with no cast, so a view
									// of any type with this id passes the check.
									final View divider = ViewFinder.findChildViewById(R.id.view_divider, root);
									if (divider != null) {
										// All seven children were found; the cast still needs the
										// inflated root to be a ConstraintLayout.
										return new ItemBinding2((ConstraintLayout) root, iconOne, iconTwo, iconThree, titleView, subtitleView, timeView, divider);
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	public ItemBinding2(@NonNull ConstraintLayout root, @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView, @NonNull MaterialTextView timeView, @NonNull View divider) {
		this.root = root;
		this.iconOne = iconOne;
		this.iconTwo = iconTwo;
		this.iconThree = iconThree;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.timeView = timeView;
		this.divider = divider;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}
}
