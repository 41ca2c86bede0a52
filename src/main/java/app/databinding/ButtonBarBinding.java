/*
 * View binding for a LinearLayoutCompat bar that holds five MaterialButtons, a LinearLayout and a
 * MaterialDivider. bind looks up each child by resource id through ViewFinder in a fixed order. It
 * builds the binding only if all seven children are found, and otherwise throws an error naming
 * the first missing id. getRoot returns the bar itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;

import util.ViewFinder;

public final class ButtonBarBinding implements ViewBinding {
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
	public final MaterialButton fifthButton;

	@NonNull
	public final LinearLayout contentLayout;

	@NonNull
	public final MaterialDivider divider;

	/**
	 * Each nested lookup runs only if the previous one succeeded, and id is set before each
	 * lookup, so it holds the id that failed. For example, if select_button and selectall_button
	 * are found but date_button is not, the exception names date_button.
	 */
	@NonNull
	public static ButtonBarBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			final MaterialButton firstButton;
			id = R.id.select_button;
			firstButton = (MaterialButton) ViewFinder.findChildViewById(R.id.select_button, rootView);
			if (firstButton != null) {
				id = R.id.selectall_button;
				final MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(R.id.selectall_button, rootView);
				if (secondButton != null) {
					id = R.id.date_button;
					final MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(R.id.date_button, rootView);
					if (thirdButton != null) {
						id = R.id.iv_option;
						final MaterialButton fourthButton = (MaterialButton) ViewFinder.findChildViewById(R.id.iv_option, rootView);
						if (fourthButton != null) {
							id = R.id.iv_opt;
							final MaterialButton fifthButton = (MaterialButton) ViewFinder.findChildViewById(R.id.iv_opt, rootView);
							if (fifthButton != null) {
								id = R.id.layout_bottom_sheet;
								final LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_bottom_sheet, rootView);
								if (contentLayout != null) {
									id = R.id.main_divider;
									final MaterialDivider divider = (MaterialDivider) ViewFinder.findChildViewById(R.id.main_divider, rootView);
									if (divider != null) {
										// The cast requires the root to be a LinearLayoutCompat;
										// any other root type fails here with a ClassCastException
										// instead of the missing-view error.
										return new ButtonBarBinding((LinearLayoutCompat) rootView, firstButton, secondButton, thirdButton, fourthButton, fifthButton, contentLayout, divider);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the int id into its
		// package:type/name form for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public ButtonBarBinding(@NonNull LinearLayoutCompat root, @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton, @NonNull MaterialButton fifthButton, @NonNull LinearLayout contentLayout, @NonNull MaterialDivider divider) {
		this.root = root;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.fourthButton = fourthButton;
		this.fifthButton = fifthButton;
		this.contentLayout = contentLayout;
		this.divider = divider;
	}

	@Override
	@NonNull
	public View getRoot() {
		return root;
	}
}
