/*
 * One coroutine is launched in lifecycleScope. Inside it, block starts each time the owner reaches
 * minActiveState and is cancelled when the owner falls below it. The outer coroutine ends when
 * lifecycleScope is cancelled.
 */
package app.core.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block in the owner's lifecycle scope each time the owner reaches minActiveState, and
 * cancels it when the owner drops below that state.
 */
fun LifecycleOwner.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) {
    lifecycleScope.launch {
        repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
