package app.databinding;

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

/**
 * Holds the views of a settings screen with two seek bars, five vertical seek bars, three switches
 * and five labels. No lookup is done here, so every view comes from the caller.
 */
public final class SettingsBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final AppCompatSeekBar volumeSeekBar;

	@NonNull
	public final FrameLayout container;

	@NonNull
	public final MaterialButton resetButton;

	@NonNull
	public final MaterialToolbar toolbar;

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
	 * Parameters follow the field order. The five VerticalSeekbar and five label parameters share
	 * types, so swapping neighbours still compiles and binds the wrong views.
	 */
	public SettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatSeekBar volumeSeekBar, @NonNull FrameLayout container, @NonNull MaterialButton resetButton, @NonNull MaterialToolbar toolbar, @NonNull VerticalSeekbar seekBarOne, @NonNull VerticalSeekbar seekBarTwo, @NonNull VerticalSeekbar seekBarThree, @NonNull VerticalSeekbar seekBarFour, @NonNull VerticalSeekbar seekBarFive, @NonNull AppCompatSeekBar brightnessSeekBar, @NonNull SwitchCompat switchOne, @NonNull SwitchCompat switchTwo, @NonNull SwitchCompat switchThree, @NonNull MaterialTextView labelOne, @NonNull MaterialTextView labelTwo, @NonNull MaterialTextView labelThree, @NonNull MaterialTextView labelFour, @NonNull MaterialTextView labelFive) {
		this.rootView = rootView;
		this.volumeSeekBar = volumeSeekBar;
		this.container = container;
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
		// The root is the ConstraintLayout passed as rootView.
		return rootView;
	}
}
