package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model.HomeComponentModel;

import base.AdapterOwner;
import base.BaseViewHolder;

/**
 * Base holder for a row with an image and two text views, with no switch.
 */
public abstract class AbstractImageViewHolder extends BaseViewHolder {
	@NonNull
	public final ShapeableImageView imageView;

	@NonNull
	public final MaterialTextView titleView;

	@NonNull
	public final MaterialTextView subtitleView;

	/**
	 * Nullable and unset by the constructor, so it must be checked before use.
	 */
	@Nullable
	public HomeComponentModel listener;

	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
	}

	public AbstractImageViewHolder(@NonNull AdapterOwner adapter, @NonNull View v, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
		// Passes 1 as the first BaseViewHolder argument, where the switch holder passes 2.
		super(1, v, adapter);
		this.imageView = imageView;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
	}
}
