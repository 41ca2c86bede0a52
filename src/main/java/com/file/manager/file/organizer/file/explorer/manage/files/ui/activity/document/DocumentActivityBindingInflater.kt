/*
 * Inflates activity_document and builds ActivityDocumentBinding from the views that
 * DocumentActivity uses. The layout IDs map to binding fields as follows: documentTabs to tabs,
 * documentContainer to viewPager, and dialog_buttons to dialogContainerConstraint, along with the
 * banner container, toolbar and root ConstraintLayout. DocumentActivity's setupToolbar then sets
 * the pager's adapter and links the tabs to it through these fields. The button_bar view is bound,
 * but its binding is not kept in the result.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.document

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityDocumentBinding
import app.databinding.ButtonBarBinding
import app.databinding.DialogButtonsBinding
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.simplemobiletools.commons.views.MyViewPager

/**
 * Views are checked in the order documentTabs, toolbar, documentContainer, banner_container, button_bar,
 * dialog_buttons. The first missing one raises NullPointerException with its resource name.
 */
internal object DocumentActivityBindingInflater : (LayoutInflater) -> ActivityDocumentBinding {
    override fun invoke(p1: LayoutInflater): ActivityDocumentBinding {
        // Inflated with no parent and without attaching, so the activity sets the returned root as
        // its content.
        val root = p1.inflate(R.layout.activity_document, null, false)
        // Because of this ID mapping, the binding's tabs field is the TabLayout with ID
        // documentTabs.
        val tabs = root.findViewById<TabLayout>(R.id.documentTabs)
        if (tabs != null) {
            val toolbar = root.findViewById<MaterialToolbar>(R.id.toolbar)
            if (toolbar != null) {
                // The documentContainer view is the MyViewPager that setupToolbar gives six pages.
                val viewPager = root.findViewById<MyViewPager>(R.id.documentContainer)
                if (viewPager != null) {
                    // The banner container is checked here and stored in the binding as
                    // bannerContainer.
                    val bannerContainer = root.findViewById<FrameLayout?>(R.id.banner_container)
                    if (bannerContainer != null) {
                        // Assumes that the layout's root is a ConstraintLayout; any other root
                        // type fails this cast with ClassCastException.
                        val rootConstraint = root as ConstraintLayout
                        val buttonBarView = root.findViewById<View?>(R.id.button_bar)
                        if (buttonBarView != null) {
                            ButtonBarBinding.bind(buttonBarView)
                            val dialogButtonsView = root.findViewById<View?>(R.id.dialog_buttons)
                            if (dialogButtonsView != null) {
                                // Only this binding of the two button groups is passed on, as
                                // dialogContainerConstraint.
                                val dialogButtons = DialogButtonsBinding.bindConstraint(dialogButtonsView)

                                // Reached only when all six views exist; every other branch
                                // throws.
                                return@invoke ActivityDocumentBinding(
                                    dialogContainerConstraint = dialogButtons,
                                    bannerContainer = bannerContainer,
                                    rootLayout = rootConstraint,
                                    toolbar = toolbar,
                                    tabs = tabs,
                                    viewPager = viewPager
                                )
                            } else return@invoke root.resources.getResourceName(R.id.dialog_buttons).let {
                                throw NullPointerException("Missing required view with ID: ".plus(it))
                            }
                        } else return@invoke root.resources.getResourceName(R.id.button_bar).let {
                            throw NullPointerException("Missing required view with ID: ".plus(it))
                        }
                    } else return@invoke root.resources.getResourceName(R.id.banner_container).let {
                        throw NullPointerException("Missing required view with ID: ".plus(it))
                    }
                } else {
                    return@invoke root.resources.getResourceName(R.id.documentContainer).let {
                        throw NullPointerException("Missing required view with ID: ".plus(it))
                    }
                }
            } else {
                return@invoke root.resources.getResourceName(R.id.toolbar).let {
                    throw NullPointerException("Missing required view with ID: ".plus(it))
                }
            }
        } else {
            return@invoke root.resources.getResourceName(R.id.documentTabs).let {
                throw NullPointerException("Missing required view with ID: ".plus(it))
            }
        }
    }

}
