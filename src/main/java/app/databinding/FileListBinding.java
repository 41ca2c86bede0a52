/*
 * View binding for the activity_path_selection layout, whose ConstraintLayout root holds
 * breadcrumbs, a toolbar, a RecyclerView and two included sub-layouts. Every inflate overload goes
 * through the three-argument form, which inflates the layout and calls bind. bind looks up nine
 * children in a fixed order, wraps the two includes in their own bindings, and throws on the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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

public final class FileListBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final Breadcrumbs breadcrumbs;

	@NonNull
	public final AppCompatImageView iconView;

	@NonNull
	public final MaterialButton actionButton;

	@NonNull
	public final View divider;

	@NonNull
	public final FrameLayout container;

	/**
	 * Binding for the included toolbar_content view, built by AnimationBinding.bind during this
	 * class's bind.
	 */
	@NonNull
	public final AnimationBinding toolbarContent;

	/**
	 * Binding for the included sort_bar view. TextTripleBinding.bind requires that view to be a
	 * LinearLayoutCompat holding btn_one, btn_two and btn_three, and stores kind 0.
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

	@NonNull
	public static FileListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Passing parent lets it supply layout parameters for the inflated root without attaching the
	 * root to it.
	 */
	@NonNull
	public static FileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		return inflate(inflater, parent, false);
	}

	/**
	 * The root is added to parent only after inflation, and only when attachToParent is true, in
	 * which case parent must be non-null.
	 */
	@NonNull
	public static FileListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_path_selection, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FileListBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each lookup sets id first, so on a break the exception names exactly the view that was
		// missing; views found before it are discarded.
		missingId: {
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.breadcrumbs;
			Breadcrumbs breadcrumbs = ViewBindings.findChildViewById(rootView, id);
			if (breadcrumbs == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.icon_view;
			AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
			if (iconView == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.action_button;
			MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.divider;
			View divider = ViewBindings.findChildViewById(rootView, id);
			if (divider == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.container;
			FrameLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar_content;
			View toolbarContent = ViewBindings.findChildViewById(rootView, id);
			if (toolbarContent == null) {
				break missingId;
			}
			// The include is bound as soon as it is found, so any error from AnimationBinding.bind
			// comes up before the later lookups run.
			AnimationBinding binding_toolbarContent = AnimationBinding.bind(toolbarContent);

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.sort_bar;
			View sortBar = ViewBindings.findChildViewById(rootView, id);
			if (sortBar == null) {
				break missingId;
			}
			// TextTripleBinding.bind throws its own missing-view error if btn_one, btn_two or
			// btn_three is absent inside sort_bar, and it does so before recyclerView is checked.
			TextTripleBinding binding_sortBar = TextTripleBinding.bind(sortBar);

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			// The root cast requires a ConstraintLayout; the two includes are stored as their
			// bindings, not as raw views.
			return new FileListBinding((ConstraintLayout) rootView, breadcrumbs, iconView, actionButton, divider, container, binding_toolbarContent, binding_sortBar, recyclerView, toolbar);
		}
		// getResourceName turns the int id, for example R.id.toolbar, into a readable
		// package:id/toolbar string for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
