/*
 * Inflates activity_doc_splash and builds the splash binding from the root ConstraintLayout and a
 * ContentModel bound to the content view. The views splash, content and app_name are checked in
 * that order, and the first one missing throws NullPointerException with its resource name. Of
 * these, splash and app_name must only exist: neither is stored in the binding.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.doc_splash

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ConstraintWithItemBinding as ActivityEvtaTraBinding
import content.ContentModel
import com.airbnb.lottie.LottieAnimationView
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.textview.MaterialTextView

internal object EvtaTraActivityBindingInflater : (LayoutInflater) -> ActivityEvtaTraBinding {
    override fun invoke(p1: LayoutInflater): ActivityEvtaTraBinding {
        // Inflated with no parent and without attaching, so the caller decides where the root view
        // goes.
        val root = p1.inflate(R.layout.activity_doc_splash, null, false)
        val splash = root.findViewById<LottieAnimationView>(R.id.splash)
        if (splash != null) {
            val contentView = root.findViewById<View?>(R.id.content)
            if (contentView != null) {
                val content = ContentModel.bind(contentView)
                // Assumes that the layout's root is a ConstraintLayout; any other root type fails
                // this cast with ClassCastException.
                val rootLayout = root as ConstraintLayout
                val appName = root.findViewById<MaterialTextView>(R.id.app_name)
                if (appName != null) {
                    return ActivityEvtaTraBinding(rootLayout, content)
                } else {
                    return@invoke root.resources.getResourceName(R.id.app_name).let {
                        throw NullPointerException("Missing required view with ID: ".plus(it))
                    }
                }
            } else {
                return@invoke root.resources.getResourceName(R.id.content).let {
                    throw NullPointerException("Missing required view with ID: ".plus(it))
                }
            }
        } else {
            return@invoke root.resources.getResourceName(R.id.splash).let {
                throw NullPointerException("Missing required view with ID: ".plus(it))
            }
        }
    }

}
