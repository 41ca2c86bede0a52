/*
 * Base fragment that inflates contentLayoutId, builds a ViewBinding from the created view, and
 * lets subclasses hook in through onBindingCreated and then bindViews. The lifecycle overrides are
 * final: onDestroyView drops the binding and clears the activity's support action bar, and
 * onDestroy cancels lifecycleScope.
 */
package com.melvalio.example.ftp_client.core.base

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.cancel
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity

abstract class BaseFragment<T : ViewBinding>(
    val bindingInflater: (View) -> T,
    contentLayoutId: Int
) : Fragment(contentLayoutId) {

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    var binding: T? = null

    open fun T.onBindingCreated() {}
    open fun T.onBindingDestroyed() {}
    open fun T.bindViews() {}

    final override fun onDestroy() {
        super.onDestroy()

        lifecycleScope.cancel(null)
    }

    final override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        (activity as AppCompatActivity?)?.setSupportActionBar(null)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = bindingInflater.invoke(view)
        // Posting moves the hooks to a later turn of the main looper; the null checks skip them if
        // onDestroyView has already cleared the binding.
        view.post {
            binding?.onBindingCreated()
            binding?.bindViews()
        }
    }
}
