/*
 * Base RecyclerView adapter holding one item list, created empty and kept for the adapter's life,
 * for subclasses to fill and bind.
 */
package app.core.ui;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class FilterableListAdapter extends RecyclerView.Adapter implements Filterable {
    public final ArrayList items = new ArrayList<>();

    @Override
    public final Filter getFilter() {
        return null;
    }
}
