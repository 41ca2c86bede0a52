/*
 * Adjusts the add-connection form when a provider tab is selected, matching on the tab's displayed
 * text. Each case shows only the options that provider uses. Implicit and private-data appear for
 * FTPS, UTF-8 and passive for FTP and FTPS, and the private-key section for SFTP. When the
 * fragment is not editing, the port is reset to that provider's default: 21, 990 or 22.
 * Unselecting or reselecting a tab does nothing.
 */
package app.ftp.ui

import android.view.View
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.AddConnectionBinding
import com.melvalio.example.ftp_client.ui.fragment.add_connection.AddConnectionFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener

class ProviderTabListener(
    private val binding: AddConnectionBinding,
    private val fragment: AddConnectionFragment
) : OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A tab whose text matches none of these three strings changes nothing.
        when (tab?.text) {
            "FTP" -> {
                binding.implicit.visibility = View.GONE
                binding.privateData.visibility = View.GONE
                binding.utf8.visibility = View.VISIBLE
                binding.passive.visibility = View.VISIBLE
                binding.privateKeyLayout.visibility = View.GONE
                // When isEditing is true, the port field keeps whatever value it already holds,
                // and only the visibility of the other fields changes.
                if (!fragment.isEditing) {
                    binding.port.setText("21")
                    fragment.isEditing = false
                }
            }
            "FTPS" -> {
                binding.implicit.visibility = View.VISIBLE
                binding.privateData.visibility = View.VISIBLE
                binding.utf8.visibility = View.VISIBLE
                binding.passive.visibility = View.VISIBLE
                binding.privateKeyLayout.visibility = View.GONE
                if (!fragment.isEditing) {
                    binding.port.setText("990")
                    fragment.isEditing = false
                }
            }
            "SFTP" -> {
                binding.implicit.visibility = View.GONE
                binding.privateData.visibility = View.GONE
                binding.utf8.visibility = View.GONE
                binding.passive.visibility = View.GONE
                binding.privateKeyLayout.visibility = View.VISIBLE
                if (!fragment.isEditing) {
                    binding.port.setText("22")
                    fragment.isEditing = false
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
