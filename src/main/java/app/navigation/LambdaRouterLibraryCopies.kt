// Library copies moved verbatim out of LambdaRouter: decompiled internals of androidx.navigation
// (context and view lookups of NavController, back stack entry and builder lambdas, the
// navigation-fragment ClearEntryStateViewModel: kinds 3, 4, 7 to 16 and 18 to 21; the back stack
// entry's saved-state view model factory, kind 17, built only by StartupFactoryLibraryCopies) and Room
// (trigger-based invalidation tracker, kind 23).
// No code constructs LambdaRouter with these kinds; this file stays out of the build.
package app.navigation

import android.app.Activity
import androidx.lifecycle.createSavedStateHandle
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.R
import java.lang.ref.WeakReference

/**
 * Maps a tag to one lookup or builder step on input. The input must be of the type that tag casts
 * to, or the cast throws, and a tag without a branch returns null.
 */
private fun libraryCopies(tag: Int, input: Any?): Any? {
    return when (tag) {
            3 -> {

                val context = input as Context
                X2.b_2.e
                // Unwraps only one level; a context that is not a ContextWrapper yields null.
                val wrapper = context as? ContextWrapper
                wrapper?.baseContext
            }

            4 -> {

                val context = input as Context
                X2.z_2.i
                // An Activity, being a ContextWrapper, yields its base context, while a Context
                // that is not a wrapper yields null.
                val wrapper = context as? ContextWrapper
                wrapper?.baseContext
            }

            7 -> {

                val extras = input as androidx.lifecycle.viewmodel.CreationExtras
                // The result does not depend on extras: each call returns a new X2.C_2.
                X2.C_2()
            }

            8 -> {

                // Only the immediate base context is returned; nested wrappers are not walked.
                val context = input as Context
                val wrapper = context as? ContextWrapper
                wrapper?.baseContext
            }

            9 -> {

                val context = input as Context
                // No unwrapping here: a ContextWrapper around an Activity yields null.
                context as? Activity
            }

            10 -> {

                val entry = input as X2.J_2
                // Returns entry.c as it stands, null included.
                entry.c
            }

            11 -> {

                val entry = input as X2.J_2
                // For an entry that is not an X2.L_2, the result is null and j is not called.
                if (entry is X2.L_2) entry.j(entry.g.c) else null
            }

            12 -> {

                // Each call moves up one level, so passing the result back in gives the
                // grandparent.
                val child = input as View
                // Null when the parent is not a View, such as the root's ViewParent.
                child.parent as? View
            }

            13 -> {

                val container = input as View
                // The tag may hold the value directly or through a WeakReference; a cleared
                // reference or any other tag type yields null.
                val tag = container.getTag(R.id.activity_controller)

                // An X2.z_2 stored directly is returned as is; a WeakReference holding some other
                // type throws at the cast.
                when (tag) {
                    is WeakReference<*> -> tag.get() as X2.z_2?
                    is X2.z_2 -> tag
                    else -> null
                }
            }

            14 -> {

                val builder = input as X2.Q_2
                // The builder is changed in place, and the caller gets Unit, not a value.
                builder.b = true
                Unit
            }

            15 -> {

                val pair = input as Pair<*, *>
                androidx.navigation.fragment.b_2.j
                // The first element must be a non-null String, or the cast throws.
                pair.first as String
            }

            16 -> {

                val extras = input as androidx.lifecycle.viewmodel.CreationExtras
                androidx.navigation.fragment.b_2.j
                // Each call builds a new ClearEntryStateViewModel.
                @Suppress("INVISIBLE_REFERENCE") androidx.navigation.fragment.FragmentNavigator.ClearEntryStateViewModel()
            }

            18 -> {

                val entry = input as X2.J_2
                destinations.DestinationConstants.value
                entry.b.e
            }

            19 -> {

                val entry = input as X2.J_2
                destinations.DestinationConstants.value
                // A null entry.c also yields null.
                val navBackStackEntry = entry.c
                // entry.c is returned only when its g.c equals entry.b.e; otherwise null.
                if (navBackStackEntry != null && navBackStackEntry.g.c == entry.b.e) {
                    navBackStackEntry
                } else {
                    null
                }
            }

            20 -> {

                val entry = input as X2.J_2
                destinations.DestinationConstants.value
                val navBackStackEntry = entry.c
                // Same check as tag 19.
                if (navBackStackEntry != null && navBackStackEntry.g.c == entry.b.e) {
                    navBackStackEntry
                } else {
                    null
                }
            }

            21 -> {

                val builder = input as X2.Q_2
                destinations.DestinationConstants.value
                // Like tag 14, but sets c instead of b.
                builder.c = true
                Unit
            }

            23 -> {

                // Collects the integer values of the first column of every row.
                val stmt = input as androidx.sqlite.SQLiteStatement
                @Suppress("INVISIBLE_REFERENCE") androidx.room.TriggerBasedInvalidationTracker.Companion
                // Reads until step() returns false, consuming the statement. Duplicates collapse in
                // the set, and toInt keeps only the low 32 bits, so 4294967297 becomes 1.
                buildSet {
                    // A statement with no rows gives an empty set.
                    while (stmt.step()) {
                        add(stmt.getLong(0).toInt())
                    }
                }
            }

            // This branch comes after 23, but when matches by value, so the order of branches does
            // not change the result.
            17 -> {

                val extras = input as androidx.lifecycle.viewmodel.CreationExtras
                // createSavedStateHandle reads the saved-state registry owner, the view model
                // store owner and the default arguments from extras, and throws when either owner
                // is absent.
                destinations.ViewModelFactoryHolder.Factory(extras.createSavedStateHandle())
            }
        else -> null
    }
}
