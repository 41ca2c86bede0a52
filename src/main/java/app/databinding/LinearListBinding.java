/*
 * Holds a LinearLayoutCompat container and the RecyclerView inside it, both passed in by the
 * caller. getRoot returns the container, so a caller that adds getRoot to a parent adds the whole
 * container.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {

    public final LinearLayoutCompat container;
    public final RecyclerView list;

    public LinearListBinding(LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView) {
        this.container = linearLayoutCompat;
        this.list = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.container;
    }
}
