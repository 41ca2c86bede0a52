// Library copies moved out of ActionRunner (cases 22, 24, 26, 27, the default case, 8, 11, 13, 14 and 15): decompiled
// internal code of androidx.navigation (back-stack entry SavedStateHandle, NavHostFragment's controller
// set-up, navigation callbacks, deep-link builder) and androidx.lifecycle's SavedStateHandles view
// model; cases 8, 13, 14 and 15 copy Simple-Commons (launchViewIntent and its background body,
// updateSDCardPath, LineColorPicker's item set-up), case 11 Koin's Scope.close(). No code constructs
// ActionRunner with these cases, except case 11 in app/biometric/DestroyObserver.kt (itself a copy of
// Koin/biometric internals that nothing in the build constructs) and case 13 in case 8. This file stays
// out of the build.
package actions

import X2.A_2
import X2.D_2
import X2.G_2
import X2.N_2
import X2.O_2
import X2.w_2
import Yb.q_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.R
import app.bookmarks.BookmarkStore
import app.tasks.runCallback
import app.ui.helpers.getCurrentValue
import app.ui.helpers.getPrefs
import app.ui.helpers.hideKeyboardOnUiThread
import app.ui.helpers.ToastUtils.showError
import app.ui.helpers.ToastUtils.showToast
import com.simplemobiletools.commons.views.LineColorPicker

/**
 * Each branch casts the shared argument to the one type it expects and returns that branch's
 * result. A kind given an argument of another type fails at the cast with ClassCastException,
 * before any work is done.
 */
private class ActionRunnerLibraryCopies {
    /**
     * Any kind not listed, including an unknown number, reaches the else branch. That branch
     * treats argument as a ViewModelStoreOwner and returns what androidx.lifecycle.Z_2.c gives for
     * it.
     */
    private fun libraryCopies(kind: Int) {
        when (kind) {
            22 -> {
                // The exception texts below tie i to the entry being on the back stack and j.d to
                // its lifecycle state.
                val entryState = (argument as w_2).h
                // Both checks run before the lookup, so no handle is made for an entry that is not
                // yet added or is already destroyed.
                if (!entryState.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entryState.j.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // The handle is the a field of an a3.c_2.a_2 view model. It is fetched through a
                // provider built on entryState.a with the factory held in entryState.m. m.value is
                // cast to Factory, so m must hold one.
                return (ViewModelProvider.b_2.b(ViewModelProvider.b, entryState.a, entryState.m.value as Factory)
                    .a(a3.c_2.a_2::class) as a3.c_2.a_2).a
            }
            // Builds a new N_2 around this fragment's context. It wires the controller to the
            // fragment's lifecycle, view-model store, navigators and saved state, in that order,
            // before any graph is set. The fragment must be attached, or the first line throws.
            24 -> { return with(argument as NavHostFragment) {
                    val context = context ?: throw IllegalStateException(
                        "NavController cannot be created before the fragment is attached"
                    )
                    // A new N_2 is made on every call, so nothing from an earlier call is reused.
                    // q and r of its controller are the observer and the provider wired below.
                    val navHostController = N_2(context)
                    val navController = navHostController.b
                    val lifecycleObserver = navController.q
                    val navigatorProvider = navController.r

                    // Move the lifecycle observer from the previous owner to this fragment
                    if (this != navController.m) {
                        // The observer is detached from the old owner first, so it stays
                        // registered with one lifecycle only.
                        navController.m?.lifecycle?.c(lifecycleObserver)
                        navController.m = this
                        lifecycle.a(lifecycleObserver)
                    }

                    val store = viewModelStore
                    val factory = D_2.a
                    val extras = Q1.b_2.c
                    // n is compared with the X2.C_2 that this fragment's store gives. When they
                    // already match, the back-stack check and the assignment are both skipped, so
                    // attaching again with the same view model never throws.
                    if (navController.n != ViewModelProvider.b_2.a(store, factory, extras).a(X2.C_2::class) as X2.C_2) {
                        // A different store may replace the current one only while the back stack
                        // f is empty.
                        if (!navController.f.isEmpty()) {
                            throw IllegalStateException("ViewModelStore should be set before setGraph call")
                        }
                        navController.n = ViewModelProvider.b_2.a(store, factory, extras).a(X2.C_2::class) as X2.C_2
                    }

                    // Navigators are registered here, before any graph is set further down.
                    navigatorProvider.a(Z2.c_2(requireContext(), childFragmentManager))
                    val fragmentId = id
                    // Fall back to a fixed container id when the fragment has none
                    val containerId = if (fragmentId == 0 || fragmentId == -1) 2131362838 else fragmentId
                    navigatorProvider.a(androidx.navigation.fragment.FragmentNavigator(requireContext(), childFragmentManager, containerId))

                    // This is null when nothing was saved under this key. Then the whole restore
                    // below is skipped and the controller fields keep their values.
                    val navState = savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                    if (navState != null) {
                        // Set before any value is read, so restored objects are resolved with the
                        // host's class loader.
                        navState.classLoader = navHostController.a.classLoader
                        val backStackStates = navController.l
                        // d and e are set to null when their keys are absent, so values from
                        // before this restore never survive it.
                        navController.d = if (navState.containsKey("android-support-nav:controller:navigatorState"))
                            zh.i_2.w("android-support-nav:controller:navigatorState", navState) else null
                        navController.e = if (navState.containsKey("android-support-nav:controller:backStack"))
                            zh.i_2.x("android-support-nav:controller:backStack", navState).toTypedArray() else null
                        // Emptied before refilling, so entries from an earlier restore do not mix
                        // with these.
                        backStackStates.clear()
                        if (navState.containsKey("android-support-nav:controller:backStackDestIds")) {
                            // The id map is restored only when both arrays were saved. They are
                            // paired by index, so ids needs at least as many entries as destIds.
                            // An empty id is stored as null.
                            if (navState.containsKey("android-support-nav:controller:backStackIds")) {
                                val destIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                                // If the key holds no int array, the key name is passed to q_2.r
                                // and the restore aborts with NullPointerException. By then d, e
                                // and the cleared l have already been set.
                                if (destIds == null) {
                                    q_2.r("android-support-nav:controller:backStackDestIds")
                                    throw NullPointerException()
                                }
                                val ids = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                                if (ids == null) {
                                    q_2.r("android-support-nav:controller:backStackIds")
                                    throw NullPointerException()
                                }
                                var index = 0
                                for (destId in destIds) {
                                    // Example: destIds [5, 9] with ids ["x", ""] maps 5 to "x" and
                                    // 9 to null. An ids list shorter than destIds throws
                                    // IndexOutOfBoundsException at the first index it lacks.
                                    navController.k.put(destId, if (ids[index] != "") ids[index] else null)
                                    index++
                                }
                            }
                        }
                        if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                            val stateIds = navState.getStringArrayList("android-support-nav:controller:backStackStates")
                            if (stateIds == null) {
                                q_2.r("android-support-nav:controller:backStackStates")
                                throw NullPointerException()
                            }
                            for (stateId in stateIds) {
                                // A state id with no saved list gets no deque.
                                if (zh.i_2.i("android-support-nav:controller:backStackStates:" + stateId, navState)) {
                                    val states = zh.i_2.x("android-support-nav:controller:backStackStates:" + stateId, navState)
                                    // Example: stateIds ["s"] with two states saved under
                                    // "android-support-nav:controller:backStackStates:s" puts a
                                    // deque for "s" into l, holding two X2.x_2 in saved order. The
                                    // deque is sized to the list up front.
                                    val deque = ArrayDeque<X2.x_2>(states.size)
                                    for (state in states) {
                                        deque.add(X2.x_2(state))
                                    }
                                    backStackStates.put(stateId, deque)
                                }
                            }
                        }
                        // The key is read twice with opposite defaults to tell a stored false from
                        // a missing key. A stored true gives true. A stored false reads false both
                        // times, so false. A missing key reads false and then true, so null.
                        val deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                        // null when the key is missing from the saved state
                        val restoredDeepLinkHandled: Boolean? =
                            if (!deepLinkHandled && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null
                            else deepLinkHandled
                        // A missing key counts as false.
                        navHostController.e = restoredDeepLinkHandled ?: false
                    }

                    // Registered under the same key read above, so the next restore finds the
                    // state written by this provider.
                    savedStateRegistry.c("android-support-nav:fragment:navControllerState", P1.a_2(1, navHostController))
                    val graphIdState = savedStateRegistry.a("android-support-nav:fragment:graphId")
                    if (graphIdState != null) {
                        // A saved graph id replaces the current c.
                        c = graphIdState.getInt("android-support-nav:fragment:graphId")
                    }
                    // Both providers are P1.a_2 and are told apart by 1 and 2. Here the saved id
                    // is read before the provider is registered, so the value from the last save
                    // is taken first.
                    savedStateRegistry.c("android-support-nav:fragment:graphId", P1.a_2(2, this))

                    // Set the graph from the saved id, or else from the fragment's arguments
                    val graphId = c
                    val navInflater = navHostController.h
                    // A saved graph id wins over the arguments. In that case the start destination
                    // arguments are not passed. If both ids are 0, no graph is set.
                    if (graphId != 0) {
                        navController.s((navInflater.value as O_2).b(graphId), null)
                    } else {
                        val args = arguments
                        val argsGraphId = if (args != null) args.getInt("android-support-nav:fragment:graphId") else 0
                        val startArgs = args?.getBundle("android-support-nav:fragment:startDestinationArgs")
                        // Example: arguments with graph id 12 and a start bundle inflate graph 12
                        // and pass that bundle. A missing graph key reads as 0, and then no graph
                        // is set.
                        if (argsGraphId != 0) {
                            navController.s((navInflater.value as O_2).b(argsGraphId), startArgs)
                        }
                    }
                // Returned whether or not a graph was set.
                navHostController
            } }
            // Calls the A_2 for its effect and returns Unit, dropping whatever invoke gives back.
            26 -> {
                (argument as A_2).invoke()
                return Unit
            }
            27 -> {
                // argument must be a non-null String. A null one throws at this cast.
                val uriPattern = argument as String
                val builder = G_2.a_2()
                builder.a = uriPattern
                // Only the pattern comes from the argument; b and c keep the builder's defaults.
                return G_2(builder.a, builder.b, builder.c)
            }
            8 -> {
                val activity = argument as BookmarkStore
                hideKeyboardOnUiThread(activity)
                // This runs case 13 with the same object, so the BookmarkStore must also be an
                // Activity.
                runCallback(ActionRunner(13, activity))
                return Unit
            }
            11 -> { return with(argument as org.koin.core.scope.Scope) {
                val koin = e
                // The scope id b is logged before any field changes, so the line appears even when
                // the callback check below aborts.
                koin.a.a("|- (-) Scope - id:'" + b + "'")

                // every registered callback must still hold its owner
                val callbacks = h
                for (callback in callbacks) {
                    // A null a throws here and aborts the close, leaving the callback list and all
                    // later fields unchanged.
                    callback.a!!
                }
                callbacks.clear()

                // clear scope references
                j = true
                g = null
                val threadLocal = i
                // ThreadLocal.get reads the calling thread's value alone, so only this thread's
                // deque is emptied. A thread without one gets null and is skipped.
                if (threadLocal != null) {
                    (threadLocal.get() as ArrayDeque<*>?)?.clear()
                }
                i = null
                // Handed over only after every field above has been cleared.
                koin.c.a(this)
                Unit
            } }
            13 -> { return with(argument as Activity) {
                val data = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
                // A VIEW intent leaves the choice of app to the system. When no app can handle it,
                // startActivity throws ActivityNotFoundException. That catch comes before the
                // general Exception because it is a subclass, and with the order swapped showError
                // would take it and no toast would show.
                val intent = Intent("android.intent.action.VIEW", data)
                // No exception escapes: a missing handler shows a toast and any other failure goes
                // to showError.
                try { startActivity(intent)
                } catch (e: ActivityNotFoundException) { showToast(this, app.R.string.no_application_found, 0)
                } catch (e: Exception) { showError(this, e) }
                Unit
            } }
            14 -> { return with(argument as Context) {
                // Read before saving, so a change is detectable. Saved "a" with current "b" saves
                // "b" and then resets; equal values skip the reset.
                val lastValue = getPrefs().getSavedValue()
                getPrefs().saveValue(getCurrentValue())
                if (lastValue!=getPrefs().getSavedValue())
                    getPrefs().resetValue("")
                Unit
            } }
            15 -> { return with(argument as LineColorPicker) {
                if (a == 0) {
                    // Set only while zero, so the first width seen is kept.
                    a = width
                }

                if (!c) {
                    // The flag makes the rebuild run once. Later calls leave the children as they
                    // are.
                    c = true
                    // Earlier children are removed, so the picker ends with exactly one child per
                    // entry of d.
                    removeAllViews()
                    val inflater = LayoutInflater.from(context)
                    d.forEach {
                        // Children are added in the order of d, so child index i shows color d[i].
                        inflater.inflate(
                            R.layout.lcp_color_picker_item,
                            this,
                            false
                        ).apply {
                            // inflate was given false, so it does not attach the view. Each item
                            // is added once here, after its color is set.
                            setBackgroundColor(it)
                            addView(this)
                        }
                    }

                    val currentItem = getChildAt(b)
                    // An index b with no child gives null, and then no margins are changed.
                    if (currentItem != null) {
                        // Only the child at index b loses its top and bottom margins; every other
                        // item keeps the ones from the item layout. Example: with three colors in
                        // d and b = 1, only the middle item changes.
                        val params = currentItem.layoutParams as LinearLayout.LayoutParams
                        params.topMargin = 0
                        params.bottomMargin = 0
                        // The margin fields were changed on the existing params object, so a new
                        // layout pass must be requested for them to apply.
                        currentItem.requestLayout()
                    }
                }
            } }
            else -> return androidx.lifecycle.Z_2.c(argument as ViewModelStoreOwner)
        }
    }
}
