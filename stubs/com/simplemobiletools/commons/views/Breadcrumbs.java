// Stand-in for Simple-Commons' Breadcrumbs (Simple-Commons is not served by a registry): a scrolling row with
// one tappable crumb per folder of a path, from the storage volume's root (or "/"); a tap tells the listener
// the crumb's index. Each crumb view keeps its FileDirItem, so removing the last crumb view makes the one
// before it the last item.
package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.simplemobiletools.commons.models.FileDirItem;

public class Breadcrumbs extends HorizontalScrollView {
    private final LinearLayout container;
    private BreadcrumbListener listener;

    public Breadcrumbs(Context context) {
        this(context, null);
    }

    public Breadcrumbs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getContainer() {
        return container;
    }

    public void setListener(BreadcrumbListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the crumbs for the path. A path on a storage volume starts at that volume's root
     * ("/storage/emulated/0/a" gives the root, then ".../a"); another absolute path starts at "/";
     * "" gives one empty crumb; a relative path starts at its first folder.
     */
    public void setBreadcrumb(String fullPath) {
        container.removeAllViews();
        String path = fullPath == null ? "" : fullPath;
        String base = volumeRoot(path);
        StringBuilder current = new StringBuilder();
        if (base != null) {
            current.append(base);
            addCrumb(new FileDirItem(base, new java.io.File(base).getName()));
            path = path.substring(base.length());
        } else if (path.startsWith("/")) {
            current.append('/');
            addCrumb(new FileDirItem("/", "/"));
        } else if (path.isEmpty()) {
            addCrumb(new FileDirItem("", ""));
        }
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (current.length() > 0 && current.charAt(current.length() - 1) != '/') current.append('/');
            current.append(part);
            addCrumb(new FileDirItem(current.toString(), part));
        }
        post(() -> fullScroll(FOCUS_RIGHT));
    }

    /** The root of the storage volume (internal storage, SD card) holding the path, or null. */
    private String volumeRoot(String path) {
        for (java.io.File dir : getContext().getExternalFilesDirs(null)) {
            if (dir == null) continue;
            String root = dir.getAbsolutePath();
            int cut = root.indexOf("/Android/");
            if (cut > 0) root = root.substring(0, cut);
            if (path.equals(root) || path.startsWith(root + "/")) return root;
        }
        return null;
    }

    private void addCrumb(FileDirItem item) {
        int index = container.getChildCount();
        TextView crumb = new TextView(getContext());
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        crumb.setPadding(pad, pad, pad, pad);
        crumb.setText(index == 0 ? item.name : "> " + item.name);
        crumb.setTag(item);
        crumb.setOnClickListener(v -> {
            if (listener != null) listener.onBreadcrumbClick(container.indexOfChild(v));
        });
        container.addView(crumb);
    }

    public int getItemCount() {
        return container.getChildCount();
    }

    public FileDirItem getItem(int index) {
        View crumb = container.getChildAt(index);
        return (FileDirItem) crumb.getTag();
    }

    public FileDirItem getLastItem() {
        return getItem(container.getChildCount() - 1);
    }

    public interface BreadcrumbListener {
        void onBreadcrumbClick(int index);
    }
}
