/*
 * Builds a FragmentSettingBinding from the inflated settings layout by looking up ten child views
 * in a nested ?.let chain, casting each to its expected type. The chain moves on only while
 * lookups succeed. The innermost block returns the binding directly from invoke, and a null result
 * anywhere drops to the throw, which names the last ID tried. SettingFragment passes this object
 * to BaseFragment as its binder.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentSettingBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentSwitchView
import com.file.manager.file.organizer.file.explorer.manage.files.ui.custom.HomeComponentView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import kotlin.Function1 as Callback
import util.ViewFinder

// Binds the inflated layout, failing with the resource name of the first missing view.
object SettingBinder : Callback<Any, FragmentSettingBinding> {
    /**
     * The argument must be a View; any other type fails the cast before any lookup runs.
     */
    override fun invoke(view: Any): FragmentSettingBinding {
        val rootView = view as View
        // id is overwritten before each lookup, so it holds the failing view's ID when the chain
        // stops. For example, a layout without item5 yields a message naming id/item5.
        var id = R.id.hiddenFiles
        (ViewFinder.find(R.id.hiddenFiles, rootView) as HomeComponentSwitchView?)?.let { hiddenFiles ->
            id = R.id.language
            (ViewFinder.find(R.id.language, rootView) as HomeComponentView?)?.let { language ->
                id = R.id.item3
                (ViewFinder.find(R.id.item3, rootView) as HomeComponentView?)?.let { item3 ->
                    id = R.id.item1
                    (ViewFinder.find(R.id.item1, rootView) as HomeComponentView?)?.let { item1 ->
                        id = R.id.settingToolbar
                        (ViewFinder.find(R.id.settingToolbar, rootView) as MaterialToolbar?)?.let { settingToolbar ->
                            id = R.id.item5
                            (ViewFinder.find(R.id.item5, rootView) as HomeComponentView?)?.let { item5 ->
                                id = R.id.item4
                                (ViewFinder.find(R.id.item4, rootView) as HomeComponentView?)?.let { item4 ->
                                    id = R.id.theme
                                    (ViewFinder.find(R.id.theme, rootView) as HomeComponentView?)?.let { theme ->
                                        id = R.id.titleDirect
                                        (ViewFinder.find(R.id.titleDirect, rootView) as MaterialTextView?)?.let {
                                            id = R.id.titleFile
                                            (ViewFinder.find(R.id.titleFile, rootView) as MaterialTextView?)?.let {
                                                // The arguments are positional: the eight views
                                                // follow their lookup order and must match the
                                                // binding constructor's parameter order. The root is
                                                // cast to ConstraintLayout, so a root of any other
                                                // type throws ClassCastException.
                                                return FragmentSettingBinding(
                                                    rootView as ConstraintLayout,
                                                    hiddenFiles,
                                                    language,
                                                    item3,
                                                    item1,
                                                    settingToolbar,
                                                    item5,
                                                    item4,
                                                    theme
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

        // This is reached only when a lookup returned null. A view of the wrong class fails
        // earlier with ClassCastException and never gets here.
        val missingId = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
