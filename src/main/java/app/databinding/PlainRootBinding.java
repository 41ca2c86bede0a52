/*
 * Minimal view binding that holds only a ConstraintLayout root and returns it from getRoot, with
 * no child lookups or inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PlainRootBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	public PlainRootBinding(@NonNull ConstraintLayout root) {
		this.root = root;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}
}
