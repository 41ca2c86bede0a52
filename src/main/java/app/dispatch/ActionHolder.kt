/*
 * ActionHolder is one callback whose integer kind tells it which screen or fragment its target is,
 * and it posts that screen's follow-up runnable onto the UI thread. Both run and onResult switch
 * on the same kind values (0, 1, 3, 5, 13, 17, 18, with anything else treated as a
 * RecentFragment). In most branches they post different codes to the same runnable class. For
 * kinds 0, 1 and 3, onResult first deletes rows from a view model by each item's newPath and only
 * then posts. The same object can also act as a billing SKU listener when its target is a
 * HomeNavigationFragment.
 */
package app.dispatch

import android.util.Log
import com.anjlab.android.iab.v3.BillingProcessor.ISkuDetailsResponseListener as SkuDetailsListener
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.FragmentHomeNavigationBinding as HomeNavigationBinding
import com.anjlab.android.iab.v3.SkuDetails
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinReloadTask as RecycleBinRefreshRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.recycle_bin.RecycleBinViewModel as TrashAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.SafeFolderViewModel as SafeFolderAdapter
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.safe_folder.image_preview.SafePreviewActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.search.SearchPreloadTask as SearchResultRunnable
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.favorite.FavoriteFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.home_navigation_menu.HomeNavigationFragment
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.recent.RecentFragment
import app.fileops.DownloadRunnable
import jalvavik.FavoriteRunnable
import kotlin.Lazy as SyncLazy
import app.recent.actions.RecentErrorRunnable
import app.dispatch2.SafeFolderRunnable
import safe.preview.SafePreviewRunnable
import app.search.MessageRunnable
import app.list2.FinishRunnable
import tasks.TaskCallback

/**
 * The kind and target are paired by whoever builds this object. Every branch casts target without
 * a check, so a mismatched pair throws ClassCastException at the cast. An unlisted kind, such as
 * 2, goes to the else branch and must carry a RecentFragment.
 */
class ActionHolder(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : TaskCallback,
    SkuDetailsListener {


    /**
     * Only valid when target is a HomeNavigationFragment. Null entries are skipped. Each entry
     * whose productId is "yearly_sub" rewrites the price label, so with two matches the last one
     * in the list is what stays shown.
     */
    override fun onSkuDetailsResponse(list: ArrayList<SkuDetails?>) {
        val fragment = target as HomeNavigationFragment
        for (obj in list) {
            val skuDetails = obj as SkuDetails?
            if (skuDetails != null && skuDetails.productId == "yearly_sub") {
                Log.e("TAG", "onSkuDetailsResponse: $skuDetails")
                // The binding is read as nullable, and when it is null the price is logged but not
                // displayed.
                val binding = fragment.binding as HomeNavigationBinding?
                if (binding != null) {
                    binding.priceText.text = fragment.getString(2132018383, skuDetails.priceText)
                }
            }
        }
    }

    // A failed listing leaves the price label as it is.
    override fun onBillingError(error: String) {}

    /**
     * Each kind posts one runnable here. onResult posts another for the same target, for example
     * kind 1 posts SafeFolderRunnable with code 3 here and with code 2 in onResult.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as RecycleBinActivity
                activity.runOnUiThread(RunnableTask(1, activity))
            }
            1 -> {
                val activity = target as SafeFolderActivity
                activity.runOnUiThread(SafeFolderRunnable(activity, 3))
            }
            3 -> {
                val activity = target as SafePreviewActivity
                activity.runOnUiThread(SafePreviewRunnable(activity, 0))
            }
            5 -> {
                val activity = target as SearchActivity
                activity.runOnUiThread(MessageRunnable(activity, 3))
            }
            13 -> {
                val fragment = target as DownloadFragment
                // Fragment branches go through fragment.activity with a safe call. A fragment not
                // attached to an activity returns null, and then nothing is posted and no error is
                // raised.
                val activity = fragment.activity
                activity?.runOnUiThread(DownloadRunnable(fragment, 3))
            }
            17 -> {
                val activity = target as StorageActivity
                activity.runOnUiThread(FinishRunnable(activity, 6))
            }
            18 -> {
                val fragment = target as FavoriteFragment
                val activity = fragment.activity
                activity?.runOnUiThread(FavoriteRunnable(fragment, 2))
            }
            else -> {
                val fragment = target as RecentFragment
                val activity = fragment.activity
                activity?.runOnUiThread(RecentErrorRunnable(fragment, 3))
            }
        }
    }




    /**
     * obj is cast to a list only for kinds 0, 1 and 3. The other kinds ignore it and just post
     * their runnable.
     */
    override fun onResult(obj: Any?) {
        val aITarget = kind
        val bITarget = target
        when (aITarget) {
            // The restored items' rows are removed by their bin path before the refresh runnable is
            // posted to the UI thread.
            0 -> {
                val list = obj as List<Trash>
                val activity = bITarget as RecycleBinActivity
                val viewModel = activity.viewModel

                // The deletion is built from the restored items' newPath values. For two items
                // whose newPath values are p1 and p2, delete receives an ArrayList of [p1, p2]. An
                // empty result list passes an empty ArrayList and still triggers the refresh.
                viewModel.delete(ArrayList(list.map(Trash::newPath)))
                activity.runOnUiThread((RecycleBinRefreshRunnable(activity)))
            }
            1 -> {
                val list = obj as List<SafeFolder>
                val activity = bITarget as SafeFolderActivity
                val viewModel = activity.viewModel

                // The deletion uses the same newPath mapping as the bin branch, then
                // SafeFolderRunnable code 2 is posted.
                viewModel.delete(ArrayList(list.map(SafeFolder::newPath)))
                activity.runOnUiThread(SafeFolderRunnable(activity, 2))
            }
            3 -> {
                // Kind 3 always expects SafeFolder items, even when fromTrash sends their paths to
                // the recycle bin view model.
                val list = obj as List<SafeFolder>
                val activity = bITarget as SafePreviewActivity
                // Which view model removes the restored rows depends on fromTrash.
                if (activity.fromTrash) {
                    val value: TrashAdapter = activity.recycleBinViewModel
                    value.delete(ArrayList(list.map(SafeFolder::newPath)))
                } else {
                    val value: SafeFolderAdapter = activity.safeFolderViewModel
                    value.delete(ArrayList(list.map(SafeFolder::newPath)))
                }
                activity.runOnUiThread(SafePreviewRunnable(activity, 1))
            }
            5 -> {
                val activity = bITarget as SearchActivity
                // Unlike run, which posts MessageRunnable for this kind, the result path posts
                // SearchResultRunnable.
                activity.runOnUiThread((SearchResultRunnable(activity)))
            }
            13 -> {
                val fragment = bITarget as DownloadFragment
                val activity = fragment.activity
                activity?.runOnUiThread(DownloadRunnable(fragment, 2))
            }
            17 -> {
                val activity = bITarget as StorageActivity
                activity.runOnUiThread(FinishRunnable(activity, 7))
            }
            18 -> {
                val fragment = bITarget as FavoriteFragment
                val activity = fragment.activity
                activity?.runOnUiThread(FavoriteRunnable(fragment, 3))
            }
            else -> {
                val fragment = bITarget as RecentFragment
                val activity = fragment.activity
                activity?.runOnUiThread(RecentErrorRunnable(fragment, 2))
            }
        }
    }


    /**
     * Results delivered through consumeResult are dropped. Only onResult reacts to a finished
     * task.
     */
    override fun consumeResult(obj: Any?) {}

}
