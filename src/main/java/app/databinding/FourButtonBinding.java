/*
 * View binding for a LinearLayoutCompat bar of four MaterialButtons, found by id through
 * ViewFinder. bind looks them up in the order selectall_button, date_button, iv_opt, reset_button
 * and throws an error naming the first id that is not found. The kind value it stores does not
 * change which view getRoot returns.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;

import util.ViewFinder;

public final class FourButtonBinding implements ViewBinding {
	/**
	 * Set from the last constructor argument; bind passes 0.
	 */
	public final int kind;
	@NonNull
	public final LinearLayoutCompat root;

	@NonNull
	public final MaterialButton firstButton;

	@NonNull
	public final MaterialButton secondButton;

	@NonNull
	public final MaterialButton thirdButton;

	@NonNull
	public final MaterialButton fourthButton;

	@NonNull
	public static FourButtonBinding bind(@NonNull View rootView) {
		// The lookups are nested, so each runs only after the previous one succeeded. id is set
		// before each lookup, so a failure at iv_opt, for example, reports iv_opt in the message.
		int id;
		missingId: {
			final MaterialButton firstButton;
			id = R.id.selectall_button;
			firstButton = (MaterialButton) ViewFinder.findChildViewById(R.id.selectall_button, rootView);
			if (firstButton != null) {
				id = R.id.date_button;
				final MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(R.id.date_button, rootView);
				if (secondButton != null) {
					id = R.id.iv_opt;
					final MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(R.id.iv_opt, rootView);
					if (thirdButton != null) {
						id = R.id.reset_button;
						final MaterialButton fourthButton = (MaterialButton) ViewFinder.findChildViewById(R.id.reset_button, rootView);
						if (fourthButton != null) {
							// The root must itself be a LinearLayoutCompat for this cast to
							// succeed.
							return new FourButtonBinding((LinearLayoutCompat) rootView, firstButton, secondButton, thirdButton, fourthButton, 0);
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	/**
	 * firstButton here is bound to selectall_button, not to select_button as in ButtonBarBinding,
	 * so the button positions in the two bars differ.
	 */
	public FourButtonBinding(@NonNull LinearLayoutCompat root, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton, final int i) {
		this.kind = i;
		this.root = root;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.fourthButton = fourthButton;
	}

	@Override
	@NonNull
	public View getRoot() {
		switch(kind) {
			case 0:
				return root;
			default:
				return root;
		}
	}
}
