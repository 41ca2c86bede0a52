package actions

import X2.A_2
import X2.D_2
import X2.G_2
import X2.N_2
import X2.O_2
import X2.w_2
import Yb.q_2
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider as j0_2
import androidx.lifecycle.ViewModelProvider.Factory as k0_2
import androidx.lifecycle.ViewModelStoreOwner as m0_2
import androidx.navigation.fragment.NavHostFragment
import app.R
import app.activity.withActivity
import app.bookmarks.BookmarkStore
import app.browser.FileItemAdapter
import app.connections.ConnectionsCallback
import app.core.ui.ActivityAction
import app.core.ui.TabPagerAdapter
import app.dispatch.ActionRunnable
import app.dispatch.GroupedFileAdapter
import app.folder.FileListAdapter2
import app.list.ItemAdapter
import app.tasks.runCallback
import app.ui.helpers.getCurrentValue
import app.ui.helpers.getPrefs
import app.ui.helpers.hideKeyboardOnUiThread
import app.ui.helpers.ToastUtils.showError
import app.ui.helpers.ToastUtils.showToast
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.application.ApplicationActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.detail.AudioDetailsActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import app.adapter.ItemAdapter as FolderItemAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.artists.ArtistFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.audio.folders.FolderFragment
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.connections.ConnectionsFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.home_navigation_menu.HomeNavigationFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pattern.PatternLockFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.create.pin.PinLockFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.safe_folder.create_lock.welcome.WelcomeSafeFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.setting.safe_folder.SettingSafeFolderFragment
import com.simplemobiletools.commons.views.LineColorPicker
import dropbox.auth.CredentialSaver
import dropbox.auth.DropboxCredentialUtil
import ui.viewmodel.CopyMoveViewModel
import java.io.File
import kotlin.Function0

/**
 * Runs one of many fixed actions picked by caseId. Each case casts argument to the type it
 * expects, so a mismatched pair throws ClassCastException. Cases run only for their side effects
 * return Unit.
 */
class ActionRunner(val caseId: Int, val argument: Any?) : Function0<Any?> {
    override fun invoke(): kotlin.Any? {
        when (caseId) {
            0 -> { return with(argument as AppModules) {
                CredentialSaver(lazyPrimary.value as DropboxCredentialUtil, store)
            } }
            1 -> { return GroupedFileAdapter(argument as RecycleBinActivity) }
            2 -> { return ItemAdapter(argument as ArtistFragment) }
            3 -> { return GroupedFileAdapter(argument as SafeFolderActivity) }
            4 -> { return FolderItemAdapter(argument as FolderFragment) }
            5 -> { return with(argument as SafePreviewActivity) {
                val list = arrayListOf<String>()
                try {
                    // A null path throws here and the empty catch swallows it, so the list stays
                    // empty but the UI-thread runnable still runs.
                    val file = File(photo.path!!)
                    if (file.exists()) file.delete()
                    // The path is listed whether or not the file existed or the delete succeeded.
                    list.add(photo.path ?: "")
                } catch (e: Exception) {}
                runOnUiThread(ActionRunnable(3, this, list))
            } }
            6 -> {
                val fragment = argument as com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.category.folder.FolderFragment
                return FileListAdapter2(
                    ListViewType.fromString(fragment.getFolderViewType()),
                    fragment
                )
            }
            7 -> {
                (argument as List<*>).size
                return Unit
            }
            8 -> {
                val activity = argument as BookmarkStore
                hideKeyboardOnUiThread(activity)
                // This runs case 13 with the same object, so the BookmarkStore must also be an
                // Activity.
                runCallback(ActionRunner(13, activity))
                return Unit
            }
            9 -> {
                (argument as AddConnectionFragment).storeConnection()
                return Unit
            }
            10 -> {
                val fragment = argument as ConnectionsFragment
                fragment.withActivity(ConnectionsCallback(fragment, 1))
                return Unit
            }
            11 -> { return with(argument as org.koin.core.scope.Scope) {
                val koin = e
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
                if (threadLocal != null) {
                    (threadLocal.get() as ArrayDeque<*>?)?.clear()
                }
                i = null
                // Handed over only after every field above has been cleared.
                koin.c.a(this)
                Unit
            } }
            12 -> {
                val fragment = argument as HomeNavigationFragment
                fragment.withActivity(ActivityAction(fragment, 1))
                return Unit
            }
            13 -> { return with(argument as Activity) {
                val data = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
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
                    removeAllViews()
                    val inflater = LayoutInflater.from(context)
                    d.forEach {
                        // Children are added in the order of d, so child index i shows color d[i].
                        inflater.inflate(
                            R.layout.lcp_color_picker_item,
                            this,
                            false
                        ).apply {
                            setBackgroundColor(it)
                            addView(this)
                        }
                    }

                    val currentItem = getChildAt(b)
                    // An index b with no child gives null, and then no margins are changed.
                    if (currentItem != null) {
                        val params = currentItem.layoutParams as LinearLayout.LayoutParams
                        params.topMargin = 0
                        params.bottomMargin = 0
                        currentItem.requestLayout()
                    }
                }
            } }
            16 -> {
                (argument as PatternLockFragment).activity?.finish()
                return Unit
            }
            17 -> { return with(argument as CopyMoveViewModel) {
                Pair(managerStatesHolder.storageType, managerStatesHolder.selectedFiles)
            } }
            18 -> {
                (argument as PinLockFragment).activity?.finish()
                return Unit
            }
            19 -> {
                (argument as WelcomeSafeFragment).activity?.finish()
                return Unit
            }
            20 -> {
                (argument as SettingSafeFolderFragment).applySettings()
                return Unit
            }
            21 -> { return argument }
            22 -> {
                val entryState = (argument as w_2).h
                // Both checks run before the lookup, so no handle is made for an entry that is not
                // yet added or is already destroyed.
                if (!entryState.i) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (entryState.j.d == Lifecycle.State.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                return (j0_2.b_2.b(j0_2.b, entryState.a, entryState.m.value as k0_2)
                    .a(a3.c_2.a_2::class) as a3.c_2.a_2).a
            }
            23 -> { return with(argument as ApplicationActivity) {
                TabPagerAdapter(supportFragmentManager)
            } }
            24 -> { return with(argument as NavHostFragment) {
                    val context = context ?: throw IllegalStateException(
                        "NavController cannot be created before the fragment is attached"
                    )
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
                    if (navController.n != j0_2.b_2.a(store, factory, extras).a(X2.C_2::class) as X2.C_2) {
                        // A different store may replace the current one only while the back stack
                        // f is empty.
                        if (!navController.f.isEmpty()) {
                            throw IllegalStateException("ViewModelStore should be set before setGraph call")
                        }
                        navController.n = j0_2.b_2.a(store, factory, extras).a(X2.C_2::class) as X2.C_2
                    }

                    // Navigators are registered here, before any graph is set further down.
                    navigatorProvider.a(Z2.c_2(requireContext(), childFragmentManager))
                    val fragmentId = id
                    // Fall back to a fixed container id when the fragment has none
                    val containerId = if (fragmentId == 0 || fragmentId == -1) 2131362838 else fragmentId
                    navigatorProvider.a(androidx.navigation.fragment.FragmentNavigator(requireContext(), childFragmentManager, containerId))

                    val navState = savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                    if (navState != null) {
                        // Set before any value is read, so restored objects are resolved with the
                        // host's class loader.
                        navState.classLoader = navHostController.a.classLoader
                        val backStackStates = navController.l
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
                                    val deque = ArrayDeque<X2.x_2>(states.size)
                                    for (state in states) {
                                        deque.add(X2.x_2(state))
                                    }
                                    backStackStates.put(stateId, deque)
                                }
                            }
                        }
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
                        if (argsGraphId != 0) {
                            navController.s((navInflater.value as O_2).b(argsGraphId), startArgs)
                        }
                    }
                navHostController
            } }
            25 -> { return with(argument as AudioActivity) {
                TabPagerAdapter(supportFragmentManager)
            } }
            26 -> {
                (argument as A_2).invoke()
                return Unit
            }
            27 -> {
                val uriPattern = argument as String
                val builder = G_2.a_2()
                builder.a = uriPattern
                // Only the pattern comes from the argument; b and c keep the builder's defaults.
                return G_2(builder.a, builder.b, builder.c)
            }
            28 -> { return with(argument as AudioDetailsActivity) {
                FileItemAdapter(this)
            } }
            else -> return androidx.lifecycle.Z_2.c(argument as m0_2)
        }
    }
}
