/*
 * Inflates button_item, whose root is itself the MaterialButton, and exposes that button both as
 * its field and as its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;

import app.R;
import androidx.viewbinding.ViewBinding;

public final class ButtonItemBinding implements ViewBinding {

    public final MaterialButton button;

    public ButtonItemBinding(MaterialButton button) {
        this.button = button;
    }

    /**
     * Passes false, so the button is not attached to viewGroup; viewGroup only lends layout
     * params. A root that is not a MaterialButton throws ClassCastException in the cast.
     */
    public static ButtonItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.button_item, viewGroup, false);
        if (inflate != null) {
            return new ButtonItemBinding((MaterialButton) inflate);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public View getRoot() {
        return button;
    }
}
