/*
 * Gives each grid position its span width for the category list. An item of view type 0 spans 3
 * unless the fragment's current view type parses to LIST, and every other item spans 1.
 */
package app.category;

import androidx.recyclerview.widget.GridLayoutManager;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.all.AllFileFragment;

public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AllFileFragment fragment;

    public CategorySpanSizeLookup(AllFileFragment allFileFragment) {
        this.fragment = allFileFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        AllFileFragment.Companion companion = AllFileFragment.Companion;
        AllFileFragment fragment = this.fragment;
        boolean singleSpan = true;
        if (fragment.getAdapter().getItemViewType(i) == 0) {
            ListViewType.Companion listViewTypeCompanion = ListViewType.Companion;
            String listViewTypeValue = fragment.currentViewType();
            if (ListViewType.Companion.fromString(listViewTypeValue) != ListViewType.LIST) {
                singleSpan = false;
            }
        }
        // For example, type 0 with a non-LIST view type returns 3, while type 0 in LIST, or any
        // type other than 0, returns 1.
        return singleSpan ? 1 : 3;
    }
}
