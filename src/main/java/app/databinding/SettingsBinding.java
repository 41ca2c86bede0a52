/*
 * View binding for the activity_equalizer layout, a ConstraintLayout holding two horizontal seek
 * bars, five VerticalSeekbar controls, three switches, five labels, a reset button, a toolbar and
 * a FrameLayout. The inflate overloads all lead to the three-argument form, which inflates the
 * layout and calls bind. bind looks up all eighteen children in a fixed order and throws an error
 * naming the first one missing. getRoot returns the root field, which is named rootView here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.VerticalSeekbar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AppCompatSeekBar volumeSeekBar;

	/**
	 * Found under the id blinder, but passed into the constructor as container.
	 */
	@NonNull
	public final FrameLayout blinder;

	@NonNull
	public final MaterialButton resetButton;

	@NonNull
	public final MaterialToolbar toolbar;

	/**
	 * The five VerticalSeekbar fields match seek_bar_one through seek_bar_five in order, and
	 * labelOne through labelFive match label_one through label_five in the same way.
	 */
	@NonNull
	public final VerticalSeekbar seekBarOne;

	@NonNull
	public final VerticalSeekbar seekBarTwo;

	@NonNull
	public final VerticalSeekbar seekBarThree;

	@NonNull
	public final VerticalSeekbar seekBarFour;

	@NonNull
	public final VerticalSeekbar seekBarFive;

	@NonNull
	public final AppCompatSeekBar brightnessSeekBar;

	@NonNull
	public final SwitchCompat switchOne;

	@NonNull
	public final SwitchCompat switchTwo;

	@NonNull
	public final SwitchCompat switchThree;

	@NonNull
	public final MaterialTextView labelOne;

	@NonNull
	public final MaterialTextView labelTwo;

	@NonNull
	public final MaterialTextView labelThree;

	@NonNull
	public final MaterialTextView labelFour;

	@NonNull
	public final MaterialTextView labelFive;

	/**
	 * The arguments follow the order of bind's lookups and are stored without checks; the third
	 * parameter, container, becomes the blinder field.
	 */
	public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSeekBar volumeSeekBar, @NonNull FrameLayout container, @NonNull MaterialButton resetButton, @NonNull MaterialToolbar toolbar, @NonNull VerticalSeekbar seekBarOne, @NonNull VerticalSeekbar seekBarTwo, @NonNull VerticalSeekbar seekBarThree, @NonNull VerticalSeekbar seekBarFour, @NonNull VerticalSeekbar seekBarFive, @NonNull AppCompatSeekBar brightnessSeekBar, @NonNull SwitchCompat switchOne, @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree, @NonNull MaterialTextView labelOne, @NonNull MaterialTextView labelTwo, @NonNull MaterialTextView labelThree, @NonNull MaterialTextView labelFour, @NonNull MaterialTextView labelFive) {
		this.rootView = rootView;
		this.volumeSeekBar = volumeSeekBar;
		this.blinder = container;
		this.resetButton = resetButton;
		this.toolbar = toolbar;
		this.seekBarOne = seekBarOne;
		this.seekBarTwo = seekBarTwo;
		this.seekBarThree = seekBarThree;
		this.seekBarFour = seekBarFour;
		this.seekBarFive = seekBarFive;
		this.brightnessSeekBar = brightnessSeekBar;
		this.switchOne = switchOne;
		this.switchTwo = switchTwo;
		this.switchThree = switchThree;
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
		this.labelFour = labelFour;
		this.labelFive = labelFive;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}

	/**
	 * Inflates without a parent, so the root is not attached and no container's layout parameters
	 * are applied to it.
	 */
	@NonNull
	public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * The inflate call always passes attachToRoot false. When attachToParent is true, the root is
	 * added afterwards with addView, which needs a non-null parent.
	 */
	@NonNull
	public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(com.file.manager.file.organizer.file.explorer.manage.files.R.layout.activity_equalizer, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SettingsBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		// This is done to optimize the compiled bytecode for size and performance.
		int id;
		// Each block sets id and breaks out on a null result, so views are checked strictly in the
		// listed order and only the first missing one is reported.
		missingId: {
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.volume_seek_bar;
			AppCompatSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
			if (volumeSeekBar == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.blinder;
			FrameLayout container = ViewBindings.findChildViewById(rootView, id);
			if (container == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.reset_button;
			MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
			if (resetButton == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seek_bar_one;
			// findChildViewById is generic, so if a view with this id has another type, it fails
			// with a ClassCastException at this assignment instead of taking the missing-view
			// path.
			VerticalSeekbar seekBarOne = ViewBindings.findChildViewById(rootView, id);
			if (seekBarOne == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seek_bar_two;
			VerticalSeekbar seekBarTwo = ViewBindings.findChildViewById(rootView, id);
			if (seekBarTwo == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seek_bar_three;
			VerticalSeekbar seekBarThree = ViewBindings.findChildViewById(rootView, id);
			if (seekBarThree == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seek_bar_four;
			VerticalSeekbar seekBarFour = ViewBindings.findChildViewById(rootView, id);
			if (seekBarFour == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.seek_bar_five;
			VerticalSeekbar seekBarFive = ViewBindings.findChildViewById(rootView, id);
			if (seekBarFive == null) {
				break missingId;
			}

			// brightness_seek_bar is a plain AppCompatSeekBar like volume_seek_bar, not a
			// VerticalSeekbar.
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.brightness_seek_bar;
			AppCompatSeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
			if (brightnessSeekBar == null) {
				break missingId;
			}

			// The three switches are looked up after the seek bars, so a missing switch is
			// reported only if every seek bar was found.
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.switch_one;
			SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
			if (switchOne == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.switch_two;
			SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
			if (switchTwo == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.switch_three;
			SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, id);
			if (switchThree == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.label_one;
			MaterialTextView labelOne = ViewBindings.findChildViewById(rootView, id);
			if (labelOne == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.label_two;
			MaterialTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
			if (labelTwo == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.label_three;
			MaterialTextView labelThree = ViewBindings.findChildViewById(rootView, id);
			if (labelThree == null) {
				break missingId;
			}

			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.label_four;
			MaterialTextView labelFour = ViewBindings.findChildViewById(rootView, id);
			if (labelFour == null) {
				break missingId;
			}

			// label_five is the last lookup, so getting past it means all eighteen children exist.
			id = com.file.manager.file.organizer.file.explorer.manage.files.R.id.label_five;
			MaterialTextView labelFive = ViewBindings.findChildViewById(rootView, id);
			if (labelFive == null) {
				break missingId;
			}

			// The cast requires the root to be a ConstraintLayout; the found views go to the
			// constructor in the order they were looked up.
			return new SettingsBinding((ConstraintLayout) rootView, volumeSeekBar, container, resetButton, toolbar, seekBarOne, seekBarTwo, seekBarThree, seekBarFour, seekBarFive, brightnessSeekBar, switchOne, switchTwo, switchThree, labelOne, labelTwo, labelThree, labelFour, labelFive);
		}
		// For example, if switch_two is missing, id equals R.id.switch_two and the message ends
		// with its package:id/switch_two name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
