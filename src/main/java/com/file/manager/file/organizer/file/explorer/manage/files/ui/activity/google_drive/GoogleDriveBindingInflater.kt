/*
 * Inflates the Google Drive activity layout and builds its binding by hand. Each required child is
 * looked up by ID under the inflated root, and a missing one aborts with an exception naming the
 * resource. Two included layouts are wrapped in their own binding classes. The collected views are
 * then passed to the ActivityGoogleDriveBinding constructor.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.simplemobiletools.commons.views.Breadcrumbs
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityGoogleDriveBinding
import app.databinding.FourButtonBinding
import app.databinding.TextTripleBinding
import util.ViewFinder

fun inflateGoogleDriveBinding(layoutInflater: LayoutInflater): ActivityGoogleDriveBinding {
    // The layout is inflated with no parent and is not attached, so the caller decides where the
    // root goes, for example through setContentView.
    val inflate = layoutInflater.inflate(R.layout.activity_google_drive, null, false)
    // The same nullable variable is reused for every lookup. Each one must be non-null before the
    // cast that follows, because missingView never returns.
    var requireViewById = ViewFinder.findChildViewById(R.id.breadcrumbs, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.breadcrumbs)
    }

    val breadcrumbs = requireViewById as Breadcrumbs
    requireViewById = ViewFinder.findChildViewById(R.id.btnPremiumIcon, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.btnPremiumIcon)
    }

    val btnPremiumIcon = requireViewById as AppCompatImageView
    requireViewById = ViewFinder.findChildViewById(R.id.emptyTxt, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.emptyTxt)
    }

    val emptyTxt = requireViewById as MaterialButton
    requireViewById = ViewFinder.findChildViewById(R.id.line, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.line)
    }

    // Kept as a plain View because the binding needs no specific type for this divider.
    val line: View = requireViewById
    requireViewById = ViewFinder.findChildViewById(R.id.recyclerView, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.recyclerView)
    }

    val recyclerView = requireViewById as RecyclerView
    requireViewById = ViewFinder.findChildViewById(R.id.toolBar, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.toolBar)
    }

    val toolBar = requireViewById as MaterialToolbar
    requireViewById = ViewFinder.findChildViewById(R.id.swipeRefresh, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.swipeRefresh)
    }

    val swipeRefresh = requireViewById as SwipeRefreshLayout
    // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
    val constraintLayout = inflate as ConstraintLayout
    requireViewById = ViewFinder.findChildViewById(R.id.topAdParent, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.topAdParent)
    }

    val topAdParent = requireViewById as FrameLayout
    requireViewById = ViewFinder.findChildViewById(R.id.topAdSize, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.topAdSize)
    }

    // This ID marks an included layout, so its root is bound with TextTripleBinding rather than
    // used as a single view.
    val topAdSize = TextTripleBinding.bind(requireViewById)
    requireViewById = ViewFinder.findChildViewById(R.id.viewFourButton, inflate)
    if (requireViewById == null) {
        requireViewById = missingView(inflate, R.id.viewFourButton)
    }

    val viewFourButton = FourButtonBinding.bind(requireViewById)
    // Arguments are positional and must stay in the order of the binding's constructor, with the
    // root first.
    return ActivityGoogleDriveBinding(
        constraintLayout, breadcrumbs, btnPremiumIcon, emptyTxt, line, recyclerView,
        toolBar, swipeRefresh, topAdParent, topAdSize, viewFourButton
    )
}

/**
 * Returning Nothing lets each caller treat the lookup result as non-null afterwards. The message
 * uses the full resource name, such as package:id/entry, taken from the view's resources.
 */
private fun missingView(view: View, @IdRes id: Int): Nothing {
    val name = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ".plus(name))
}
