/*
 * Returns one fixed value through provide(), get() and a(), so the same object satisfies Provider,
 * InstanceProvider and g_2; b() does nothing. ConsentComponent uses it to hand the Application to
 * its factories.
 */
package consent;

import android.view.accessibility.AccessibilityNodeInfo;

import com.bumptech.glide.load.data.g_2;

import inject.InstanceProvider;

/** Provider implementation that returns a pre-computed instance. */
public final class ObjectWrapper implements Provider, InstanceProvider, g_2 {
    public final Object value;

    public ObjectWrapper(Object obj) {
        this.value = obj;
    }

    /**
     * Wraps a non-hierarchical CollectionInfo built from the given counts and selection mode.
     */
    public static ObjectWrapper newCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        AccessibilityNodeInfo.CollectionInfo collectionInfo =
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode);
        return new ObjectWrapper(collectionInfo);
    }

    /**
     * Wraps a CollectionItemInfo that is never marked as a heading; only selected is taken from
     * the caller.
     */
    public static ObjectWrapper newCollectionItemInfo(
            int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        AccessibilityNodeInfo.CollectionItemInfo itemInfo =
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
        return new ObjectWrapper(itemInfo);
    }

    @Override
    public Object a() {
        return this.value;
    }

    @Override
    public void b() {
    }

    @Override
    public final Object provide() {
        return this.value;
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
