// Stand-in for Simple-Commons' Breadcrumbs: a scrolling row with one tappable crumb per folder of a path
// ("/" first for an absolute path); a tap tells the listener the crumb's index. Each crumb view keeps its
// FileDirItem, so removing the last crumb view makes the one before it the last item.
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

    /** Rebuilds the crumbs for the path: "/a/b" gives "/", "/a", "/a/b"; "" or "a/b" start without "/". */
    public void setBreadcrumb(String fullPath) {
        container.removeAllViews();
        String path = fullPath == null ? "" : fullPath;
        StringBuilder current = new StringBuilder();
        if (path.startsWith("/")) {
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
