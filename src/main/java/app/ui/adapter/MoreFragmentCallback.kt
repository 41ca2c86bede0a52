/*
 * A single callback type whose kind picks the step. Kind 0 asks ActivityHelper for a status and
 * passes a kind 1 callback to receive it. Kind 1 stores the Boolean result and refreshes the
 * fragment. Other kinds wrap a native ad in a LambdaDispatcher and pass it to the fragment's
 * withActivity.
 */
package app.ui.adapter

import android.app.Activity
import app.activity.withActivity
import app.dispatch.LambdaDispatcher
import helper.ActivityHelper
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.main.more.MoreFragment
import com.google.android.gms.ads.nativead.NativeAd

class MoreFragmentCallback(
    val fragment: MoreFragment,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The value is only cast, so anything other than an Activity throws
                // ClassCastException; the activity actually used comes from the fragment.
                value as Activity
                val activity = fragment.requireActivity()
                ActivityHelper.requestStatus(activity, MoreFragmentCallback(fragment, 1))
            }
            1 -> {
                ActivityHelper.status = value as Boolean?
                fragment.postRefresh()
            }
            else -> {
                val nativeAd = value as NativeAd
                val f = fragment
                f.withActivity(
                    LambdaDispatcher(f, nativeAd, 24, false)
                )
            }
        }
    }
}
