/*
 * Base bottom sheet that builds a binding of type B from the inflated layout in onViewCreated and
 * drops it in onDestroyView; subclasses do their view setup in the two extension hooks.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.base

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment<B : ViewBinding>(
    private val bindingInflater: (View) -> B,
    @LayoutRes layoutId: Int
) : BottomSheetDialogFragment(layoutId) {

    var binding: B? = null

    final override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = bindingInflater.invoke(view)
        // Posted, so both hooks run after onViewCreated returns, created first.
        view.post {
            binding!!.onBindingCreated()
            binding!!.onBindingReleased()
        }
    }

    open fun B.onBindingCreated() {}
    open fun B.onBindingReleased() {}
}
