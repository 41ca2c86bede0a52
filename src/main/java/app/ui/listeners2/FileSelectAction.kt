/*
 * Handles a tapped file. Directories and symbolic links that have a link get a Bundle holding the
 * resolved path and the connection id.
 */
package app.ui.listeners2

import android.os.Bundle
import com.melvalio.example.ftp_client.core.providers.File
import com.melvalio.example.ftp_client.ui.fragment.file_explore.FileExploreFragment

// Both variants run the same action on the selected file
class FileSelectAction(
    private val fragment: FileExploreFragment,
    private val variant: Int
) : (File) -> Unit {
    override fun invoke(file: File) {
        // A symbolic link with a null link goes to the else branch.
        if (file.isDirectory || (file.isSymbolicLink && file.link != null)) {
            val bundle = Bundle().apply {
                putString("directory", FileExploreFragment.resolvePath(fragment, file))
                // The fragment's connection must be set; !! throws otherwise.
                putInt("connection", fragment.connection!!.id)
            }
        } else {
            file.isUnknown
        }
    }
}
