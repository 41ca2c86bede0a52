/*
 * Binds the activity_document layout to a toolbar, a TabLayout, a MyViewPager, a banner
 * FrameLayout and an included dialog-buttons layout. bind checks ids in a fixed order and throws
 * naming the first one missing.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.ButtonBarBinding
import app.databinding.DialogButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager

/**
 * The primary constructor is public, so a binding can also be built without bind. The root field
 * is named rootLayout, and getRoot returns it.
 */
class ActivityDocumentBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val tabs: TabLayout,
    @JvmField val viewPager: MyViewPager,
    @JvmField val bannerContainer: FrameLayout,
    @JvmField val dialogContainerConstraint: DialogButtonsBinding
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDocumentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDocumentBinding {
            val root = inflater.inflate(R.layout.activity_document, parent, false)
            if (attachToParent) {
                // With attachToParent true, a null parent makes the !! operator throw a
                // NullPointerException.
                parent!!.addView(root)
            }
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityDocumentBinding {
            // id starts at documentTabs. The labeled do-while(false) runs once, and any failed
            // lookup breaks out with id still naming the view that was not found.
            var id = R.id.documentTabs
            missingId@ do {
                // Tabs are looked up first, though they are the third constructor argument. The id
                // documentTabs fills the tabs field, and documentContainer fills viewPager.
                val tabs = ViewBindings.findChildViewById<TabLayout>(rootView, id) ?: break@missingId
                id = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, id) ?: break@missingId
                id = R.id.documentContainer
                val viewPager = ViewBindings.findChildViewById<MyViewPager>(rootView, id) ?: break@missingId
                id = R.id.banner_container
                val bannerContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id) ?: break@missingId
                id = R.id.button_bar
                // A view with id button_bar must exist, or bind throws naming it.
                val buttonBar = ViewBindings.findChildViewById<View>(rootView, id) ?: break@missingId
                ButtonBarBinding.bind(buttonBar)
                id = R.id.dialog_buttons
                val dialogButtons = ViewBindings.findChildViewById<View>(rootView, id) ?: break@missingId
                // The cast requires a ConstraintLayout root. The included dialog_buttons view is
                // wrapped through bindConstraint and not bind.
                return ActivityDocumentBinding(
                    rootView as ConstraintLayout, toolbar, tabs, viewPager, bannerContainer,
                    DialogButtonsBinding.bindConstraint(dialogButtons)
                )
            } while (false)
            // resources is Kotlin's property form of getResources. The message gives the full
            // resource name of the missing id.
            val missingId = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }
}
