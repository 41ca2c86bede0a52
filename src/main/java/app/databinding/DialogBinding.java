package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import content.ContentModel;

/**
 * Pairs a root layout with a ContentModel; getRoot returns only the layout, never anything from
 * the model.
 */
public final class DialogBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ContentModel contentBinding;

    public DialogBinding(ConstraintLayout constraintLayout, ContentModel contentModel) {
        root = constraintLayout;
        this.contentBinding = contentModel;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
