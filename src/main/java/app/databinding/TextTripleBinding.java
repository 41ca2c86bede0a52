/*
 * View binding for two layouts that each hold three text-like views. inflate builds
 * text_triple_one, which has a MaterialCardView root and MaterialTextView children. bind wraps an
 * existing LinearLayoutCompat that holds three MaterialButtons. Both look up children through
 * ViewFinder, throw an error naming the first missing id, and store a kind value that getRoot uses
 * to choose the root cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.file.manager.file.organizer.file.explorer.manage.files.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import util.ViewFinder;

public final class TextTripleBinding implements ViewBinding {
	// 0 and 1: LinearLayoutCompat root, otherwise MaterialCardView root
	public final int kind;
	/**
	 * Declared as TextView so it can hold either a MaterialTextView from inflate or a
	 * MaterialButton from bind, since MaterialButton is a subclass of TextView.
	 */
	@NonNull
	public final TextView firstText;

	@NonNull
	public final TextView secondText;

	@NonNull
	public final TextView thirdText;

	@NonNull
	public final ViewGroup root;

	/**
	 * Inflates with a null parent and no attach, so no container's layout parameters apply to the
	 * root and the caller must add the returned root to a container itself.
	 */
	@NonNull
	public static TextTripleBinding inflate(@NonNull LayoutInflater inflater) {
		View root = inflater.inflate(R.layout.text_triple_one, null, false);
		int id;
		missingId: {
			final TextView firstText;
			id = R.id.radio_buttonE;
			firstText = (MaterialTextView) ViewFinder.findChildViewById(R.id.radio_buttonE, root);
			if (firstText != null) {
				id = R.id.radio_buttonG;
				final TextView secondText = (MaterialTextView) ViewFinder.findChildViewById(R.id.radio_buttonG, root);
				if (secondText != null) {
					id = R.id.txt_vault;
					final TextView thirdText = (MaterialTextView) ViewFinder.findChildViewById(R.id.txt_vault, root);
					if (thirdText != null) {
						// The cast needs the root of text_triple_one to be a MaterialCardView;
						// kind 2 makes getRoot cast it back the same way.
						return new TextTripleBinding((MaterialCardView) root, firstText, secondText, thirdText, 2);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	/**
	 * Used on an existing view, such as the sort_bar include in FileListBinding; btn_one, btn_two
	 * and btn_three fill the three text fields in that order.
	 */
	@NonNull
	public static TextTripleBinding bind(@NonNull View view) {
		int id;
		missingId: {
			id = R.id.btn_one;
			MaterialButton firstText = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_one, view);
			if (firstText != null) {
				id = R.id.btn_two;
				MaterialButton secondText = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_two, view);
				if (secondText != null) {
					id = R.id.btn_three;
					MaterialButton thirdText = (MaterialButton) ViewFinder.findChildViewById(R.id.btn_three, view);
					if (thirdText != null) {
						return new TextTripleBinding((LinearLayoutCompat) view, firstText, secondText, thirdText, 0);
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	public TextTripleBinding(@NonNull ViewGroup root, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText, final int i) {
		this.kind = i;
		this.root = root;
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	/** secondText, under the name the folder sort popup reads. */
	@NonNull
	public TextView getBtnDate() {
		return secondText;
	}

	/** The root view, under the name the sort bar's callers read. */
	@NonNull
	public View getRootLayout() {
		// Delegates to getRoot, so it returns the same kind-dependent cast of root.
		return getRoot();
	}

	@Override
	@NonNull
	public View getRoot() {
		// The factories here store 0 from bind and 2 from inflate; a root whose type does not
		// match its kind throws a ClassCastException here.
		switch(kind) {
			case 0:
				return (LinearLayoutCompat) root;
			case 1:
				return (LinearLayoutCompat) root;
			default:
				return (MaterialCardView) root;
		}
	}
}
