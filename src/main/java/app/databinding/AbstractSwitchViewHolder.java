/*
 * Abstract data binding for a row with a switch, an image and two text views, plus a nullable
 * HomeComponentSwitchModel variable. Apart from the switch and the field count it passes to the
 * superclass, it has the same shape as AbstractImageViewHolder.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model.HomeComponentSwitchModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSwitchViewHolder extends ViewDataBinding {
	@NonNull
	public final SwitchCompat switchView;

	@NonNull
	public final ShapeableImageView icon;

	@NonNull
	public final MaterialTextView type;

	@NonNull
	public final MaterialTextView name;

	/**
	 * Public and mutable, and null until it is assigned after construction.
	 */
	@Nullable
	public HomeComponentSwitchModel listener;

	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
	}

	/**
	 * As in the image holder, titleView is stored as type and subtitleView as name, while the
	 * switch keeps its own name.
	 */
	public AbstractSwitchViewHolder(@Nullable DataBindingComponent adapter, @NonNull View v, @NonNull SwitchCompat switchView, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
		// Passes 2 as the local field count, where AbstractImageViewHolder passes 1.
		super(adapter, v, 2);
		this.switchView = switchView;
		this.icon = imageView;
		this.type = titleView;
		this.name = subtitleView;
	}
}
