/*
 * View binding that wraps a ConstraintLayout root supplied by the caller and returns it from
 * getRoot; nothing is looked up or inflated here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RootOnlyBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout root;

	public RootOnlyBinding(@NonNull ConstraintLayout root) {
		this.root = root;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}
}
