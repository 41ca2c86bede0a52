package app.biometric

import actions.ActionRunner
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.scope.Scope2
import java.lang.ref.WeakReference

// type 0 holds a weak reference to a BiometricViewModel, type 1 holds a Scope2 used as lock
class FragmentDestroyObserver : DefaultLifecycleObserver {
    val type: Int
    val target: Any

    constructor(scope: Scope2) {
        type = 1
        target = scope
    }

    constructor(fragment: BiometricViewModel) {
        type = 0
        target = WeakReference(fragment)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        when (type) {
            0 -> {
                // The weak reference keeps this observer from holding the BiometricViewModel alive. If it was
                // already collected, there is nothing to clear.
                val fragmentRef = target as WeakReference<*>
                val fragment = fragmentRef.get()
                if (fragment != null) {
                    (fragment as BiometricViewModel).b = null
                }
            }
            else -> {
                val scope = target as Scope2
                // Runs while holding the Scope2 lock, so it cannot interleave with other blocks
                // synchronized on it.
                val block = ActionRunner(11, scope)
                synchronized(scope) {
                    block.invoke()
                }
            }
        }
    }
}
