package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.simplemobiletools.commons.views.Breadcrumbs;

/**
 * Binds a file list screen. toolbarContent and sortBar are nested bindings, not plain views.
 */
public final class FileListBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final Breadcrumbs breadcrumbs;

	@NonNull
	public final AppCompatImageView iconView;

	@NonNull
	public final MaterialButton actionButton;

	/**
	 * Typed as a plain View, so any view type can fill it.
	 */
	@NonNull
	public final View divider;

	@NonNull
	public final FrameLayout container;

	/**
	 * A nested binding. Its own getRoot, not this root, gives the view it wraps.
	 */
	@NonNull
	public final AnimationBinding toolbarContent;

	/**
	 * sortBar's getRoot cast depends on its kind.
	 */
	@NonNull
	public final TextTripleBinding sortBar;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final MaterialToolbar toolbar;

	public FileListBinding(@NonNull ConstraintLayout root, @NonNull Breadcrumbs breadcrumbs, @NonNull AppCompatImageView iconView, @NonNull MaterialButton actionButton, @NonNull View divider, @NonNull FrameLayout container, @NonNull AnimationBinding toolbarContent, @NonNull TextTripleBinding sortBar, @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar) {
		this.root = root;
		this.breadcrumbs = breadcrumbs;
		this.iconView = iconView;
		this.actionButton = actionButton;
		this.divider = divider;
		this.container = container;
		this.toolbarContent = toolbarContent;
		this.sortBar = sortBar;
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	@NonNull
	@Override
	public View getRoot() {
		return root;
	}
}
