/*
 * Maps data-binding layout ids to binding classes for two home layouts, and maps their view tags
 * back to layout ids. A static table turns each layout resource id into a local id of 1 or 2.
 * getDataBinder looks up that local id, checks that the view's tag names the expected layout, and
 * then builds the matching binding. Layouts not in the table return null, so the mapper added by
 * collectDependencies can handle them.
 */
package com.file.manager.file.organizer.file.explorer.manage.files;

import app.databinding.ArtworkItemBinding;
import app.databinding.SwitchItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values are local ids 1 or 2; any other layout reads back as
     * 0.
     */
    public static final SparseIntArray sparseIntArray;

    static {
        SparseIntArray sparseIntArray2 = new SparseIntArray(2);
        sparseIntArray = sparseIntArray2;
        sparseIntArray2.put((int) R.layout.home_component_switch_view, 1);
        sparseIntArray2.put((int) R.layout.home_component_view, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so the check below sends every unknown
        // layout to null rather than throwing.
        int localizedLayoutId = sparseIntArray.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root view has no tag is treated as an error, because the tag is the
        // only proof of which layout was inflated.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        } else if (localizedLayoutId == 1) {
            // The tag must match exactly: the switch layout's root is expected to carry
            // "layout/home_component_switch_view_0". Any other tag on a view given this layout id
            // throws, so a mismatched inflation fails here instead of binding the wrong fields.
            if ("layout/home_component_switch_view_0".equals(tag)) {
                return new SwitchItemBinding(null, view);
            }
            throw new IllegalArgumentException("The tag for home_component_switch_view is invalid. Received: " + tag);
        } else if (localizedLayoutId != 2) {
            return null;
        } else {
            if ("layout/home_component_view_0".equals(tag)) {
                return new ArtworkItemBinding(null, view);
            }
            throw new IllegalArgumentException("The tag for home_component_view is invalid. Received: " + tag);
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For several root views, only the first view's tag is checked, and only for known
        // layouts. Every call that does not throw returns null, because neither layout is handled
        // as a multi-view binding.
        if (views.length != 0 && sparseIntArray.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The base adapters mapper is returned as a dependency so that layouts missing from this
        // table can still be resolved through it.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final int getLayoutId(String tag) {
        if ("layout/home_component_switch_view_0".equals(tag)) {
            return R.layout.home_component_switch_view;
        }
        if ("layout/home_component_view_0".equals(tag)) {
            return R.layout.home_component_view;
        }
        // An unknown or null tag yields 0, which callers treat as no layout.
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Only binding resource id 0 has a name, "_all"; every other id maps to null.
        return localId == 0 ? "_all" : null;
    }
}
