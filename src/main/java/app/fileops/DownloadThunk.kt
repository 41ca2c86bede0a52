/*
 * Deferred step run after a confirmation sheet or an access check. Code 0 starts InsertSafeTask on
 * the selected paths, reporting to DownloadCallback code 0. Any other code posts
 * DownloadActionRunnable code 0 to the UI thread.
 */
package app.fileops

import com.file.manager.file.organizer.file.explorer.manage.files.core.async_task.safefolder.InsertSafeTask
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseDocumentFile
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.download.DownloadFragment

class DownloadThunk(private val downloadFragment: DownloadFragment,private val files: ArrayList<BaseDocumentFile>,private val callFor:Int) : () -> Unit{
    override fun invoke(){
        when(callFor){
            0-> {
                // Null paths are passed as empty strings, and requireActivity throws if the
                // fragment is detached.
                InsertSafeTask(
                    downloadFragment.requireActivity(),
                    DownloadCallback(downloadFragment, files,0)
                ).execute(files.map { it.path ?: "" })
            }
            else->{
                downloadFragment.activity?.runOnUiThread(
                    DownloadActionRunnable(downloadFragment,files,0)
                )
            }
        }

    }
}
