/*
 * View binding for two native ad layouts that share one set of fields. bindSmall expects a
 * LinearLayout root and bindWithMedia a ConstraintLayout root. Each looks up eight children
 * through ViewFinder in a fixed order, throws an error naming the first missing id, and records in
 * kind which form it built. getRoot uses kind to choose the cast back to the root type.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import util.ViewFinder;

public final class NativeAdBinding implements ViewBinding {
	// 0: bound by bindSmall (LinearLayout root), otherwise bindWithMedia (ConstraintLayout root)
	public final int kind;
	/**
	 * Holds media_view in both forms: a plain ImageView in bindSmall and an AppCompatImageView in
	 * bindWithMedia.
	 */
	@NonNull
	public final ImageView imageView;

	@NonNull
	public final MaterialButton button;

	/**
	 * In bindSmall this is the frameLayout CardView; in bindWithMedia it is the media_view2
	 * MediaView.
	 */
	@NonNull
	public final FrameLayout layout;

	@NonNull
	public final NativeAdView adView;

	@NonNull
	public final TextView headlineView;

	@NonNull
	public final TextView bodyView;

	@NonNull
	public final ViewGroup root;

	/**
	 * middle_layout and ad_attribution must exist or the bind throws, even though neither one is
	 * stored in the binding.
	 */
	@NonNull
	public static NativeAdBinding bindSmall(@NonNull View view) {
		int id;
		missingId: {
			final ImageView imageView;
			id = R.id.media_view;
			imageView = (ImageView) ViewFinder.findChildViewById(R.id.media_view, view);
			if (imageView != null) {
				id = R.id.middle_layout;
				final ConstraintLayout middleLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.middle_layout, view);
				if (middleLayout != null) {
					id = R.id.custom_navigation_dark;
					final MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(R.id.custom_navigation_dark, view);
					if (button != null) {
						id = R.id.frameLayout;
						final CardView layout = (CardView) ViewFinder.findChildViewById(R.id.frameLayout, view);
						if (layout != null) {
							id = R.id.native_ad_view;
							final NativeAdView adView = (NativeAdView) ViewFinder.findChildViewById(R.id.native_ad_view, view);
							if (adView != null) {
								// The root cast happens after native_ad_view is found, so a root
								// that is not a LinearLayout fails with a ClassCastException
								// before ad_attribution is checked.
								final LinearLayout rootLayout = (LinearLayout) view;
								id = R.id.ad_attribution;
								final MaterialTextView adAttribution = (MaterialTextView) ViewFinder.findChildViewById(R.id.ad_attribution, view);
								if (adAttribution != null) {
									id = R.id.ad_headline;
									final TextView headlineView = (TextView) ViewFinder.findChildViewById(R.id.ad_headline, view);
									if (headlineView != null) {
										id = R.id.ad_body;
										final TextView bodyView = (TextView) ViewFinder.findChildViewById(R.id.ad_body, view);
										if (bodyView != null) {
											// kind 0 marks the small form, so getRoot casts root
											// back to LinearLayout.
											return new NativeAdBinding(rootLayout, imageView, button, layout, adView, headlineView, bodyView, 0);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	/**
	 * Follows the same lookup pattern as bindSmall, but media_card takes the place of
	 * middle_layout and frameLayout, and the stored layout is the media_view2 MediaView.
	 * media_card must be present even though it is not stored.
	 */
	@NonNull
	public static NativeAdBinding bindWithMedia(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.media_view;
			AppCompatImageView mediaView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.media_view, rootView);
			if (mediaView != null) {
				id = R.id.custom_navigation_dark;
				MaterialButton customNavigationDark = (MaterialButton) ViewFinder.findChildViewById(R.id.custom_navigation_dark, rootView);
				if (customNavigationDark != null) {
					id = R.id.media_card;
					MaterialCardView mediaCard = (MaterialCardView) ViewFinder.findChildViewById(R.id.media_card, rootView);
					if (mediaCard != null) {
						id = R.id.media_view2;
						MediaView mediaView2 = (MediaView) ViewFinder.findChildViewById(R.id.media_view2, rootView);
						if (mediaView2 != null) {
							id = R.id.native_ad_view;
							NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(R.id.native_ad_view, rootView);
							if (nativeAdView != null) {
								id = R.id.ad_attribution;
								MaterialTextView adAttribution = (MaterialTextView) ViewFinder.findChildViewById(R.id.ad_attribution, rootView);
								if (adAttribution != null) {
									id = R.id.ad_headline;
									MaterialTextView headline = (MaterialTextView) ViewFinder.findChildViewById(R.id.ad_headline, rootView);
									if (headline != null) {
										id = R.id.ad_body;
										MaterialTextView body = (MaterialTextView) ViewFinder.findChildViewById(R.id.ad_body, rootView);
										if (body != null) {
											// kind 1 selects the ConstraintLayout cast in getRoot;
											// the cast here requires rootView to be a
											// ConstraintLayout.
											return new NativeAdBinding((ConstraintLayout) rootView, mediaView, customNavigationDark, mediaView2, nativeAdView, headline, body, 1);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// id still holds the last lookup attempted, so the message names the first view that was
		// absent.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
	}

	public NativeAdBinding(@NonNull ViewGroup root, @NonNull ImageView imageView, @NonNull MaterialButton button, @NonNull FrameLayout layout, @NonNull NativeAdView adView, @NonNull TextView headlineView, @NonNull TextView bodyView, final int j) {
		this.kind = j;
		this.root = root;
		this.imageView = imageView;
		this.button = button;
		this.layout = layout;
		this.adView = adView;
		this.headlineView = headlineView;
		this.bodyView = bodyView;
	}

	@Override
	@NonNull
	public View getRoot() {
		// kind 0 returns the root as a LinearLayout and any other value returns it as a
		// ConstraintLayout; a root whose type does not match its kind throws a ClassCastException
		// here.
		switch(kind) {
			case 0:
				return (LinearLayout) root;
			default:
				return (ConstraintLayout) root;
		}
	}
}
