/*
 * Runs one small UI step for the download screen after being posted to the main thread. Code 2
 * reloads the downloads list. Every other code, including 0 and 1 sent by DownloadCallback on
 * failure, shows a short error toast. The toast is skipped when the fragment has no activity.
 */
package app.fileops

import android.widget.Toast
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment
import app.ui.helpers.ToastUtils

class DownloadRunnable(private val downloadFragment: DownloadFragment, private val callFor:Int): Runnable{
    override fun run() {
        when(callFor){
            1->{
                downloadFragment.activity?.let {
                    ToastUtils.showToast(
                        it,
                        Toast.LENGTH_SHORT,
                        downloadFragment.getString(R.string.something_went_wrong)
                    )
                }
            }
            0->{
                downloadFragment.activity?.let {
                    ToastUtils.showToast(
                        it,
                        Toast.LENGTH_SHORT,
                        downloadFragment.getString(R.string.something_went_wrong)
                    )
                }
            }
            // Code 2 needs no activity because it only calls the view model.
            2->{
                downloadFragment.viewModel.reloadDownloads()
            }
            else->{
                downloadFragment.activity?.let {
                    ToastUtils.showToast(
                        it,
                        Toast.LENGTH_SHORT,
                        downloadFragment.getString(R.string.something_went_wrong)
                    )
                }
            }
        }
    }
}
