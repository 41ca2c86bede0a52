/*
 * Abstract data binding for a row with an image and two text views, plus a nullable
 * HomeComponentModel variable that a concrete subclass binds. The view references are fixed at
 * construction, and VIEW_TYPE is a shared constant of 0.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model.HomeComponentModel;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageViewHolder extends ViewDataBinding {
	@NonNull
	public final ShapeableImageView icon;

	@NonNull
	public final MaterialTextView type;

	@NonNull
	public final MaterialTextView name;

	/**
	 * Public and not final, so it stays null until something assigns it after construction; code
	 * that reads it must handle null.
	 */
	@Nullable
	public HomeComponentModel listener;

	public static final int VIEW_TYPE;

	static {
		VIEW_TYPE = 0;
	}

	/**
	 * The widgets are stored under names that differ from the parameters: titleView becomes type
	 * and subtitleView becomes name.
	 */
	public AbstractImageViewHolder(@Nullable DataBindingComponent adapter, @NonNull View v, @NonNull ShapeableImageView imageView, @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
		// Passes 1 as the local field count, where the switch holder passes 2.
		super(adapter, v, 1);
		this.icon = imageView;
		this.type = titleView;
		this.name = subtitleView;
	}
}
