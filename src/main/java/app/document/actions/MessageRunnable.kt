/*
 * When run, shows an error toast built from R.string.txt_error for [DocumentFragment], and does
 * nothing if the fragment has no activity at that moment. Every actionId, unknown ones included,
 * leads to the same ToastUtils call.
 */
package app.document.actions

import app.ui.helpers.ToastUtils
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.document.DocumentFragment

/** Shows the error toast of [DocumentFragment] if it is still attached to an activity. */
class MessageRunnable(val fragment: DocumentFragment, val actionId: Int) : Runnable {

    /**
     * getString is only reached inside let, after getActivity() has returned non-null, so a
     * detached fragment is never asked for a string.
     */
    override fun run() {
        when(actionId){
            0 -> {
                fragment.getActivity()?.let { it -> ToastUtils.showToast(it, 0, fragment.getString(R.string.txt_error)) }
            }
            1 -> {
                fragment.getActivity()?.let { it -> ToastUtils.showToast(it, 0, fragment.getString(R.string.txt_error)) }
            }
            2 -> {
                fragment.getActivity()?.let { it -> ToastUtils.showToast(it, 0, fragment.getString(R.string.txt_error)) }
            }
            else -> {
                fragment.getActivity()?.let { it -> ToastUtils.showToast(it, 0, fragment.getString(R.string.txt_error)) }
            }
        }
    }

}
