/*
 * View binding for layout_two_frames, whose root is itself a FrameLayout, stored as leftLayout,
 * and contains a second FrameLayout with id right_layout. The inflate overloads inflate the layout
 * and call bind, which only has to look up the right frame.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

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

	@Override
	@NonNull
	public View getRoot() {
		// The left frame is the root view, so it is what getRoot returns.
		return leftLayout;
	}

	@NonNull
	public static TwoFrameBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static TwoFrameBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false here; when attachToParent is true the root is added afterwards,
		// which requires parent to be non-null.
		View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.layout_two_frames, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static TwoFrameBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		missingId: {
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.right_layout;
			FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
			if (rightLayout == null) {
				break missingId;
			}

			// The root must be a FrameLayout for this cast, and it becomes leftLayout.
			return new TwoFrameBinding((FrameLayout) rootView, rightLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
