/*
 * View binding that holds a ConstraintLayout root supplied by the caller and its MaterialToolbar.
 * It has no lookup or inflate code, and getRoot returns the root, not the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	@NonNull
	public final MaterialToolbar toolbar;

	public ToolbarBinding(@NonNull ConstraintLayout root, @NonNull MaterialToolbar toolbar) {
		this.root = root;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}
}
