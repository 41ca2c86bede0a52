package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model.HomeComponentSwitchModel;

import base.AdapterOwner;
import base.BaseViewHolder;

/**
 * Base holder for a row with a switch, an image and two text views.
 */
public abstract class AbstractSwitchViewHolder extends BaseViewHolder {
	@NonNull
	public final SwitchCompat switchView;

	@NonNull
	public final ShapeableImageView imageView;

	@NonNull
	public final MaterialTextView titleView;

	@NonNull
	public final MaterialTextView subtitleView;

	/**
	 * Stays null until assigned, so readers must check it first.
	 */
	@Nullable
	public HomeComponentSwitchModel listener;

	/**
	 * Assigned in the static block and always 0.
	 */
	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
	}

	public AbstractSwitchViewHolder(@NonNull AdapterOwner adapter, @NonNull View v, @NonNull SwitchCompat switchView, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
		// Passes 2 as the first BaseViewHolder argument, where AbstractImageViewHolder passes 1.
		super(2, v, adapter);
		this.switchView = switchView;
		this.imageView = imageView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
