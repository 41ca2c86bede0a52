/*
 * Searches a root's direct children in order, each with findViewById, so a child itself or any of
 * its descendants can match. The first child whose subtree holds the id wins, and the other four
 * methods are aliases of this search.
 */
package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a view by id below a root, the way view bindings look up their views: the root itself is
 * not matched, and a root that is not a ViewGroup has no such view (null).
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildViewById(int id, View rootView) {
        // A null root is also not a ViewGroup, so it yields null, as does a group with no
        // children.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static View findChildView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findChild(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View findView(int id, View rootView) {
        return findChildViewById(id, rootView);
    }

    public static View find(int id, View rootView) {
        return findChildViewById(id, rootView);
    }
}
