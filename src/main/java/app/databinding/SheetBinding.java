/*
 * Pairs the ConstraintLayout root of a sheet with a ContentModel supplied by the caller. Nothing
 * is looked up or checked, and getRoot returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import content.ContentModel;

public final class SheetBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ContentModel contentBinding;

    public SheetBinding(ConstraintLayout constraintLayout, ContentModel contentModel) {
        this.root = constraintLayout;
        this.contentBinding = contentModel;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
