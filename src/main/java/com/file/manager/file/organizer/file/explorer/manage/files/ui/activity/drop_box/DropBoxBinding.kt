/*
 * Inflates the DropBox screen layout and assembles its binding by looking up each required child
 * view by id under the new root. Lookups run in a fixed order, and the first one that finds
 * nothing throws a NullPointerException naming that id's resource, so no binding is built with a
 * missing view. The two bottom panels are found as plain views and wrapped with the
 * TextTripleBinding and FourButtonBinding bind calls.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityDropBoxBinding
import app.databinding.FourButtonBinding
import app.databinding.TextTripleBinding
import com.google.android.material.appbar.MaterialToolbar
import com.simplemobiletools.commons.views.Breadcrumbs
import util.ViewFinder

fun DropBoxActivity.inflateDropBoxBinding(layoutInflater: LayoutInflater): ActivityDropBoxBinding {
    // The layout is inflated with no parent and not attached, so the caller must still set the
    // root as the activity's content view.
    val root = layoutInflater.inflate(R.layout.activity_drop_box, null, false)
    val i = R.id.breadCrumb
    // throwMissing returns Nothing, so each elvis branch ends the function by throwing and never
    // returns a binding.
    val breadCrumb: Breadcrumbs = (ViewFinder.findChildView(i, root) as Breadcrumbs?) ?: return throwMissing(i, root)
    val i2 = R.id.item_list
    val itemList: RecyclerView = (ViewFinder.findChildView(i2, root) as RecyclerView?) ?: return throwMissing(i2, root)
    val i3 = R.id.refresh_items
    val refreshItems: SwipeRefreshLayout = (ViewFinder.findChildView(i3, root) as SwipeRefreshLayout?) ?: return throwMissing(i3, root)
    val i4 = R.id.toolbar
    val toolbar: MaterialToolbar = (ViewFinder.findChildView(i4, root) as MaterialToolbar?) ?: return throwMissing(i4, root)
    // This cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
    val constraintLayout = root as ConstraintLayout
    val i5 = R.id.view_animation
    val viewAnimation: FrameLayout = (ViewFinder.findChildView(i5, root) as FrameLayout?) ?: return throwMissing(i5, root)
    val i6 = R.id.view_text_multiple_bottom
    val left: View = ViewFinder.findChildView(i6, root) ?: return throwMissing(i6, root)
    val inflateTextAndTwoButtons = TextTripleBinding.bind(left)
    val i7 = R.id.view_two_button_bottom
    val right: View = ViewFinder.findChildView(i7, root) ?: return throwMissing(i7, root)
    return ActivityDropBoxBinding(constraintLayout, breadCrumb, itemList, refreshItems, toolbar, viewAnimation, inflateTextAndTwoButtons, FourButtonBinding.bind(right))
}

/**
 * getResourceName gives the full "package:type/entry" name, so the message points to the exact id
 * that is missing.
 */
private fun throwMissing(id: Int, root: View): Nothing {
    val resourceName = root.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
}
