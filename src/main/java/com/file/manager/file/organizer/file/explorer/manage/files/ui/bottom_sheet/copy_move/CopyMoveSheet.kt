/*
 * Builds the bottom sheet where the user picks a destination for a copy or move: phone, external
 * storage, USB, cloud, Google Drive or Dropbox. While the view is resumed, storage volumes from
 * the copy/move view model fill in the free/total subtitles, and each row gets a click listener
 * with its own index. On resume the sheet checks the saved Dropbox credential, fetches the account
 * email when online, and keeps the stored "user-id" preference in step with the Dropbox auth
 * state. Copy or move mode and the result callback live in the companion and are set only through
 * newInstance.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.copy_move

import storage.CopyMoveViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType
import copymove.SheetClickListener
import app.prefs.PreferenceStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.dropbox.core.android.AuthActivity
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.base.BaseBottomSheetFragment
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.SheetCopyMoveBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dropbox.auth.NetworkErrorResult
import results.AccountResult as SuccessResult
import com.dropbox.core.android.Auth as DropboxSession
import app.activity.hasRemovableStorage
import app.activity.isNetworkAvailable
import app.device.hasUsbSupport
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CopyMoveSheet : BaseBottomSheetFragment<SheetCopyMoveBinding>(
    SheetCopyMoveBinding::bind, R.layout.sheet_copy_move
) {
    /**
     * Filled on the IO dispatcher from the last Google sign-in. While it is null, the Drive row
     * keeps its default subtitle.
     */
    private var googleAccount: GoogleSignInAccount? = null

    private val copyMoveViewModel by viewModel<CopyMoveViewModel>()
    private val dropBoxViewModel by viewModel<DropBoxViewModel>()
    /**
     * Synchronized lazy injection, so the store is resolved once even if the main thread and an IO
     * coroutine reach it at the same time.
     */
    private val preferenceStore by inject<PreferenceStore>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The collection runs only while the view is RESUMED and stops when it leaves that state.
     * collectLatest drops any unfinished update when a newer storage list arrives.
     */
    override fun SheetCopyMoveBinding.onBindingCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                copyMoveViewModel.storages.collectLatest {
                    withContext(Dispatchers.Main) {
                        if (it.isNotEmpty()) {
                            if (it.size == 1) {
                                phoneStorage.setSubTitle(
                                    "${it.first().freeSpace}/${it.first().totalSpace} GB"
                                )
                                // a single volume means there is no external storage to offer
                                d_2.d(externalStorage)
                            } else if (it.size >= 2) {
                                // Copied into a local so the null check smart-casts. With two or
                                // more volumes and no removable storage found, neither subtitle is
                                // set.
                                val activity = activity
                                if (activity != null && hasRemovableStorage(activity)) {
                                    phoneStorage.setSubTitle(
                                        "${it.first().freeSpace}/${it.first().totalSpace} GB"
                                    )
                                    externalStorage.setSubTitle(
                                        "${it[1].freeSpace}/${it[1].totalSpace} GB"
                                    )
                                }
                            }
                        }
                    }

                }
            }
        }
        // The indices 0 to 5 give each destination row its own value, in the order the rows are
        // wired here.
        phoneStorage.setOnClickListener(SheetClickListener(this@CopyMoveSheet, 0))
        externalStorage.setOnClickListener(SheetClickListener(this@CopyMoveSheet, 1))
        usb.setOnClickListener(SheetClickListener(this@CopyMoveSheet, 2))
        cloudStorage.setOnClickListener(SheetClickListener(this@CopyMoveSheet, 3))
        googleDriveStorage.setOnClickListener(SheetClickListener(this@CopyMoveSheet, 4))
        dropboxStorage.setOnClickListener(SheetClickListener(this@CopyMoveSheet, 5))
    }

    override fun SheetCopyMoveBinding.onBindingReleased() {
        // Reads the companion flag, so the title is right only after newInstance has set it.
        tvTitle.text = if (isCopyMode) getString(R.string.copy) else getString(R.string.move)
        // This uses the fragment's scope, not the view's, so the view may be gone by the time the
        // result arrives. The nullable binding access covers that case.
        lifecycleScope.launch(Dispatchers.IO) {
            googleAccount = GoogleSignIn.getLastSignedInAccount(requireContext())
            withContext(Dispatchers.Main) {
                googleAccount?.let { account ->
                    binding?.googleDriveStorage?.apply {
                        setSubTitle(account.email.toString())
                        d_2.e(this)
                    }
                }
            }
        }
        // A missing activity counts as no USB support.
        d_2.f(usb, activity?.hasUsbSupport() == true)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, before the saved credential is checked.
        dropBoxViewModel.dropboxRepository.oAuthUtil.onResume()

        // checking the sign in state
        if (dropBoxViewModel.dropboxRepository.credentialUtil.loadFromDisk() != null) {
            // check network availability
            if (activity?.let { isNetworkAvailable(it) } == true) {
                // Runs only when a credential has been saved and the network is up. Otherwise the
                // Dropbox row keeps its earlier state.
                fetchDropBoxAccountInfo()
            }
        }

        // keep the stored user id in step with the Dropbox auth result
        val userId = if (DropboxSession.getDbxCredential() == null) {
            null
        } else {
            AuthActivity.result!!.getStringExtra("UID")
        }
        // Writes only when the id differs from the stored one, so a resume with no change leaves
        // the preferences alone.
        if (userId != preferenceStore.prefs.getString("user-id", null)) {
            preferenceStore.prefs.edit().putString("user-id", userId).apply()
        }
    }

    /**
     * A network error ends the coroutine with no UI change. On success the email is saved first
     * and the row is updated on Main afterwards.
     */
    private fun fetchDropBoxAccountInfo() {
        lifecycleScope.launch(Dispatchers.IO) {
            when (val response = dropBoxViewModel.createApiClient().getCurrentAccount()) {
                is NetworkErrorResult -> return@launch
                is SuccessResult -> {
                    // Saves the email even when it is null.
                    preferenceStore.prefs.edit()
                        .putString("dropbox_email", response.account?.email)
                        .apply()
                    withContext(Dispatchers.Main) {
                        val email = response.account?.email
                        // With no email the row shows the plain Dropbox label instead of an
                        // address.
                        if (email == null) {
                            binding?.dropboxStorage?.let { d_2.d(it) }
                        } else {
                            binding?.dropboxStorage?.let { d_2.e(it) }
                        }
                        binding?.dropboxStorage?.setSubTitle(
                            email ?: getString(R.string.str_dropbox)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by every instance of the sheet, so opening a new sheet replaces the mode and
         * callback for any sheet still showing.
         */
        private var isCopyMode = false
        var resultCallback: (CopyMoveType) -> Any? = {}

        /**
         * Both values are assigned to the companion, not to the new instance, before the fragment
         * is returned.
         */
        @JvmStatic
        fun newInstance(isCopyMode: Boolean, resultCallback: (CopyMoveType) -> Any?) =
            CopyMoveSheet().apply {
                Companion.isCopyMode = isCopyMode
                Companion.resultCallback = resultCallback
            }
    }
}
