/*
 * Receives the result of a background file task for the download screen, with callFor choosing how
 * to read it: DownloadThunk uses code 0 for safe-folder insertion and DownloadActions uses code 1
 * for deletion. On success, a non-empty result list is stored through the fragment's view model as
 * SafeFolder or Trash entries. The selection is then cleared and DownloadActionRunnable code 1 or
 * 2 is posted to the UI thread. On failure a DownloadRunnable that shows an error toast is posted
 * instead.
 */
package app.fileops

import callbacks.ResultCallback
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.SafeFolder
import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Trash
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment

class DownloadCallback(private val downloadFragment: DownloadFragment,private val files: ArrayList<BaseDocumentFile>,private val callFor:Int) : ResultCallback{
    override fun onSuccess(data: Any?) {
        when(callFor){
            0->{
                val files = (data as List<Any>)
                // An empty list ends the call with no storage and no UI update; the element cast
                // is unchecked, so wrong types fail only when the entries are read.
                if (files.isNotEmpty()) {
                    downloadFragment.viewModel.insertSafeFolder(files as List<SafeFolder>)
                    downloadFragment.resetSelectionUi()
                    downloadFragment.activity?.runOnUiThread(
                        DownloadActionRunnable(
                            downloadFragment,
                            this.files,1
                        )
                    )
                }
            }
            else->{
                // Every callFor other than 0 is read as a list of Trash entries.
                val files = (data as List<Any>)
                if (files.isNotEmpty()) {
                    downloadFragment.viewModel.addTrashFolder(files as List<Trash>)
                    downloadFragment.resetSelectionUi()
                    downloadFragment.activity?.runOnUiThread(
                        DownloadActionRunnable(
                            downloadFragment,
                            this.files,2
                        )
                    )
                }
            }
        }
    }

    // Progress updates are ignored.
    override fun onProgress(progress: Any?) {
    }

    /**
     * Posting DownloadRunnable code 0 or 1 shows the same error toast in both cases.
     */
    override fun onFailure() {
        when(callFor){
            0->{
                downloadFragment.activity?.runOnUiThread(DownloadRunnable(downloadFragment,0))
            }
            else->{
                downloadFragment.activity?.runOnUiThread(DownloadRunnable(downloadFragment,1))
            }
        }
    }
}
