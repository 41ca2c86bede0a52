package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoFrameBinding implements ViewBinding {
	@NonNull
	public final FrameLayout leftLayout;

	@NonNull
	public final FrameLayout rightLayout;

	public TwoFrameBinding(@NonNull FrameLayout leftLayout, @NonNull FrameLayout rightLayout) {
		this.leftLayout = leftLayout;
		this.rightLayout = rightLayout;
	}

	/**
	 * getRoot returns leftLayout. rightLayout is kept as a field but is never returned as the
	 * root.
	 */
	@Override
	@NonNull
	public View getRoot() {
		return leftLayout;
	}
}
