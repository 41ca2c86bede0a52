/*
 * Builds an ActivityStorageBinding by inflating the storage layout and looking up each required
 * child view by resource id in a fixed order. Each lookup is nested inside the previous lookup's
 * null check, so the binding is returned only when all fifteen parts are present: the root plus
 * fourteen children. Four of those children are wrapped in their own bindings before the search
 * continues. If any lookup returns null, control falls through to a single exception that names
 * the first missing id.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.simplemobiletools.commons.views.Breadcrumbs
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityStorageBinding
import app.databinding.AnimationBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.LayoutActionsBinding as ButtonBarBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.LayoutPasteBinding as DialogButtonsBinding
import app.databinding.TextTripleBinding
import util.ViewFinder

/**
 * Binding inflater function for StorageActivity.
 * Inflates the ActivityStorageBinding using the given layout inflater.
 */
object StorageActivityInflater : (LayoutInflater) -> ActivityStorageBinding {
    /**
     * Used as a plain function value by the activity, the caller gets either a complete binding or
     * an exception, never a partial one.
     */
    override fun invoke(inflater: LayoutInflater): ActivityStorageBinding {
        // Inflated with no parent and not attached, so attaching the root view is left to the
        // caller.
        val view = inflater.inflate(2131558477, null, false)
        // Tracks the id of the view being looked up, for the error message
        var id = 2131362001
        // A view found under this id but with another type makes the nullable cast throw
        // ClassCastException, so that case never reaches the missing-view message.
        val breadcrumbs = ViewFinder.findChildViewById(2131362001, view) as Breadcrumbs?
        if (breadcrumbs != null) {
            // id is set just before each lookup, so a failed check leaves it holding that lookup's
            // id. For example, if the toolbar lookup returns null, id is 2131363194 and that
            // resource's name is reported.
            id = 2131362018
            val fab = ViewFinder.findChildViewById(2131362018, view) as FloatingActionButton?
            if (fab != null) {
                id = 2131362070
                val imageView = ViewFinder.findChildViewById(2131362070, view) as AppCompatImageView?
                if (imageView != null) {
                    id = 2131362109
                    val materialButton = ViewFinder.findChildViewById(2131362109, view) as MaterialButton?
                    if (materialButton != null) {
                        id = 2131362360
                        // Kept as a plain View with no cast, so a view of any type with this id is
                        // accepted.
                        val childView = ViewFinder.findChildViewById(2131362360, view)
                        if (childView != null) {
                            id = 2131362713
                            val frameLayout = ViewFinder.findChildViewById(2131362713, view) as FrameLayout?
                            if (frameLayout != null) {
                                // The inflated root itself becomes the binding's root, so this
                                // cast throws unless the layout's top element is a
                                // ConstraintLayout.
                                val rootLayout = view as ConstraintLayout
                                id = 2131362795
                                val containerLayout = ViewFinder.findChildViewById(2131362795, view) as FrameLayout?
                                if (containerLayout != null) {
                                    id = 2131362858
                                    val animationView = ViewFinder.findChildViewById(2131362858, view)
                                    if (animationView != null) {
                                        // The found view is handed to AnimationBinding.bind, and
                                        // the binding it returns, not the raw view, goes into the
                                        // result.
                                        val animationBinding = AnimationBinding.bind(animationView)
                                        id = 2131362935
                                        val buttonBarView = ViewFinder.findChildViewById(2131362935, view)
                                        if (buttonBarView != null) {
                                            // Same pattern as the animation view: the button bar
                                            // view is stored only through ButtonBarBinding.
                                            val buttonBarBinding = ButtonBarBinding.bind(buttonBarView)
                                            id = 2131363041
                                            val recyclerView = ViewFinder.findChildViewById(2131363041, view) as RecyclerView?
                                            if (recyclerView != null) {
                                                id = 2131363124
                                                val dialogButtonsView = ViewFinder.findChildViewById(2131363124, view)
                                                if (dialogButtonsView != null) {
                                                    // The paste area is likewise stored as a
                                                    // DialogButtonsBinding rather than as a view.
                                                    val dialogButtonsBinding = DialogButtonsBinding.bind(dialogButtonsView)
                                                    id = 2131363136
                                                    val textTripleView = ViewFinder.findChildViewById(2131363136, view)
                                                    if (textTripleView != null) {
                                                        // The text view group is stored as a
                                                        // TextTripleBinding.
                                                        val textTripleBinding = TextTripleBinding.bind(textTripleView)
                                                        id = 2131363194
                                                        val toolbar = ViewFinder.findChildViewById(2131363194, view) as MaterialToolbar?
                                                        if (toolbar != null) {
                                                            id = 2131363204
                                                            val swipeRefreshLayout = ViewFinder.findChildViewById(2131363204, view) as SwipeRefreshLayout?
                                                            if (swipeRefreshLayout != null) {
                                                                // Reached only when every lookup succeeded. The
                                                                // argument order must match the constructor's
                                                                // parameters, and frameLayout and containerLayout
                                                                // share the FrameLayout type, so swapping them would
                                                                // still compile.
                                                                return ActivityStorageBinding(
                                                                    rootLayout, breadcrumbs, fab, imageView,
                                                                    materialButton, childView, frameLayout, containerLayout,
                                                                    animationBinding, buttonBarBinding, recyclerView,
                                                                    dialogButtonsBinding, textTripleBinding, toolbar,
                                                                    swipeRefreshLayout
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the last id assigned
        // into a readable resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        // The error is thrown rather than returned, so a layout that lacks any required view fails
        // at inflation time instead of later during use.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
