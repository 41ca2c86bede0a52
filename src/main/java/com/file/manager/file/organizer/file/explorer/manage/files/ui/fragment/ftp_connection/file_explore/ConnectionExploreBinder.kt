/*
 * Turns the root view of the connection-explore layout into a FragmentConnectionExploreBinding by
 * looking up each required child by ID beneath the root. Included layouts are wrapped in their own
 * binding objects, and the results are passed to the binding's constructor. The lookups run in a
 * fixed order and stop at the first missing view. That view is then reported by resource name in a
 * NullPointerException. Because the object is itself a function from View to binding, it can be
 * passed wherever a bind function is expected.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.AnimationBinding
import app.databinding.ButtonBarBinding
import app.databinding.DialogButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentConnectionExploreBinding
import app.databinding.NativeAdBinding
import app.databinding.TextTripleBinding
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.simplemobiletools.commons.views.Breadcrumbs
import kotlin.jvm.internal.FunctionReferenceImpl
import util.ViewFinder

/**
 * The superclass call describes this object as a one-parameter reference to
 * FragmentConnectionExploreBinding.bind. The function supertype makes it callable as that bind.
 */
@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal object ConnectionExploreBinder :
    FunctionReferenceImpl(
        1, FragmentConnectionExploreBinding::class.java, "bind", "bind(Landroid/view" + "/View;)" + "Lcom/file/manager/file/organizer/file/explorer/manage/files/databinding/FragmentConnectionExploreBinding;",
        0
    ), (View) -> FragmentConnectionExploreBinding {
    /**
     * p0 must be the layout's root: every child is searched beneath it, and it is cast to
     * ConstraintLayout when the binding is built.
     */
    override fun invoke(p0: View): FragmentConnectionExploreBinding {
        // id always holds the child that was looked up last, so a missing one can be reported
        var id = 2131361990
        // Each step looks up one ID, and null means the view is absent. A null skips all later
        // lookups and falls through to the error at the end.
        val animationView = ViewFinder.findChildViewById(2131361990, p0)
        if (animationView != null) {
            // Included layouts are wrapped in their own binding objects, which the outer binding
            // then holds instead of the raw view.
            val animation = AnimationBinding.bind(animationView)
            id = 2131362001
            // The nullable casts turn a missing view into null. A view of the wrong type instead
            // throws ClassCastException, not the NullPointerException below.
            val breadcrumbs = ViewFinder.findChildViewById(2131362001, p0) as Breadcrumbs?
            if (breadcrumbs != null) {
                id = 2131362018
                val fab = ViewFinder.findChildViewById(2131362018, p0) as FloatingActionButton?
                if (fab != null) {
                    id = 2131362070
                    val imageView = ViewFinder.findChildViewById(2131362070, p0) as AppCompatImageView?
                    if (imageView != null) {
                        id = 2131362109
                        val button = ViewFinder.findChildViewById(2131362109, p0) as MaterialButton?
                        if (button != null) {
                            id = 2131362360
                            val plainView = ViewFinder.findChildViewById(2131362360, p0)
                            if (plainView != null) {
                                id = 2131362714
                                val firstFrame = ViewFinder.findChildViewById(2131362714, p0) as FrameLayout?
                                if (firstFrame != null) {
                                    id = 2131362795
                                    val secondFrame = ViewFinder.findChildViewById(2131362795, p0) as FrameLayout?
                                    if (secondFrame != null) {
                                        id = 2131362858
                                        val buttonBarView = ViewFinder.findChildViewById(2131362858, p0)
                                        if (buttonBarView != null) {
                                            ButtonBarBinding.bind(buttonBarView)
                                            id = 2131362935
                                            val dialogButtonsView = ViewFinder.findChildViewById(2131362935, p0)
                                            if (dialogButtonsView != null) {
                                                val dialogButtons = DialogButtonsBinding.bind(dialogButtonsView)
                                                id = 2131363041
                                                val recyclerView = ViewFinder.findChildViewById(2131363041, p0) as RecyclerView?
                                                if (recyclerView != null) {
                                                    id = 2131363124
                                                    val nativeAdView = ViewFinder.findChildViewById(2131363124, p0)
                                                    if (nativeAdView != null) {
                                                        val nativeAd = NativeAdBinding.bindSmall(nativeAdView)
                                                        id = 2131363136
                                                        val textTripleView = ViewFinder.findChildViewById(2131363136, p0)
                                                        if (textTripleView != null) {
                                                            val textTriple = TextTripleBinding.bind(textTripleView)
                                                            id = 2131363194
                                                            val toolbar = ViewFinder.findChildViewById(2131363194, p0) as MaterialToolbar?
                                                            if (toolbar != null) {
                                                                id = 2131363204
                                                                // This view only has to exist for the bind to
                                                                // succeed; it is not passed to the constructor.
                                                                if ((ViewFinder.findChildViewById(2131363204, p0) as SwipeRefreshLayout?) != null) {
                                                                    // Reached only when all 15 lookups succeed. A root
                                                                    // that is not a ConstraintLayout throws
                                                                    // ClassCastException here.
                                                                    return FragmentConnectionExploreBinding(
                                                                        p0 as ConstraintLayout, animation,
                                                                        breadcrumbs, fab, imageView, button, plainView,
                                                                        firstFrame, secondFrame, dialogButtons, recyclerView,
                                                                        nativeAd, textTriple, toolbar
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
        }
        // Example: if the first lookup succeeds but the second returns null, id still holds
        // 2131362001, so the message names that resource.
        val resourceName = p0.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
