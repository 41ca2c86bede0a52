/*
 * Shows the storage places a user can open (internal storage, SD card, Google Drive and Dropbox),
 * fills in their usage figures and account labels, and opens the matching screen on tap.
 * initListeners collects storage sizes from CopyMoveViewModel while the screen is resumed and sets
 * up the click handlers. initViews sets the first subtitles from the cached Dropbox email, the
 * last Google sign-in and all-files access. onResume refreshes the Dropbox account name, syncs the
 * stored user id, loads a native ad and registers the USB receiver that onPause unregisters, so
 * those two calls must stay paired.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.other_storage

import app.ads3.AdLoader
import app.core.ui.BaseActivity
import dropbox.auth.NetworkErrorResult
import results.AccountResult as Success
import app.image.showToast
import helper.ActivityHelper
import app.ui.helpers.PermissionUtils
import app.prefs.PreferenceStore
import app.receiver.MultiBroadcastReceiver
import ads.config.isPlacementEnabled
import com.dropbox.core.android.Auth as DropboxSessionHolder
import app.core.AppPreferences
import storage.CopyMoveViewModel
import app.activity.hasRemovableStorage
import app.activity.isNetworkAvailable
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.d_2
import com.dropbox.core.android.AuthActivity
import com.file.manager.file.organizer.file.explorer.manage.files.AppClass
import com.file.manager.file.organizer.file.explorer.manage.files.R
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdIdManager
import com.file.manager.file.organizer.file.explorer.manage.files.core.ads.config.AdPlacement
import com.file.manager.file.organizer.file.explorer.manage.files.databinding.ActivityOtherStorageBinding
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxViewModel
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box.DropBoxActivity as DropBoxFilePickerActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.google_drive.GoogleDriveActivity as FilePickerLayoutActivity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity as FileExplorerActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtherStorageActivity : BaseActivity<ActivityOtherStorageBinding>(ActivityOtherStorageBinding::inflate) {
    private val copyMoveViewModel: CopyMoveViewModel by viewModel()
    /**
     * Set by the ad loader's success callback in onResume and released in onDestroy; it stays null
     * when no ad was loaded.
     */
    private var nativeAd: NativeAd? = null
    private val dropBoxViewModel: DropBoxViewModel by viewModel()
    private val preferenceStore: PreferenceStore by inject()

    override fun ActivityOtherStorageBinding.initListeners() { with(this@OtherStorageActivity) {
        // The collection starts on IO and restarts each time the activity returns to RESUMED, so
        // storage figures are re-read on every resume; view updates are switched to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                copyMoveViewModel.storages.collectLatest { storageItems ->
                    withContext(Dispatchers.Main) {
                        // An empty list leaves every label unchanged; only the first item is read
                        // as internal storage and only the second as the SD card.
                        if (storageItems.isNotEmpty()) {
                            if (storageItems.size == 1) {
                                // With total 64 and free 20, max becomes 64 and progress 44, and
                                // the labels read 44, 20 and 64 GB. The toInt calls drop any
                                // fraction from the bar values.
                                binding.usageProgress.max = storageItems.first().totalSpace.toInt()
                                binding.usageProgress.progress =
                                    (storageItems.first().totalSpace - storageItems.first().freeSpace).toInt()
                                binding.usageSummary.text =
                                    "${storageItems.first().totalSpace - storageItems.first().freeSpace} GB of " +
                                        "${storageItems.first().totalSpace} GB used"
                                val usedSpace = storageItems.first().totalSpace - storageItems.first().freeSpace
                                // A negative used value (free larger than total) would be a
                                // nonsense label, so the total is shown instead.
                                if (usedSpace < 0) {
                                    binding.usedText.text = "${storageItems.first().totalSpace} GB"
                                }
                                else {
                                    binding.usedText.text = "$usedSpace GB"
                                }
                                binding.freeText.text = "${storageItems.first().freeSpace} GB"
                                binding.totalText.text = "${storageItems.first().totalSpace} GB"
                                binding.internalStorage.subTitle = getString(R.string.internal_shared_storage)
                            } else if (storageItems.size >= 2 && hasRemovableStorage(this@OtherStorageActivity)) {
                                binding.usageProgress.max = storageItems.first().totalSpace.toInt()
                                binding.usageProgress.progress =
                                    (storageItems.first().totalSpace - storageItems.first().freeSpace).toInt()
                                binding.usageSummary.text =
                                    "${storageItems.first().totalSpace - storageItems.first().freeSpace} GB of " +
                                        "${storageItems.first().totalSpace} GB used"
                                binding.usedText.text =
                                    "${storageItems.first().totalSpace - storageItems.first().freeSpace} GB"
                                binding.freeText.text = "${storageItems.first().freeSpace} GB"
                                binding.totalText.text = "${storageItems.first().totalSpace} GB"
                                // The SD card subtitle shows its free space over its total space,
                                // overriding the text that initViews set.
                                binding.sdCard.subTitle =
                                    "${storageItems[1].freeSpace}/${storageItems[1].totalSpace} GB"
                            }
                        }
                    }
                }
            }
        }
        binding.internalStorage.setOnClickListener {
            val bundle = Bundle().apply {
                // The "type" extra tells the storage screen which root to open; the SD card
                // handler below sends "EXTERNAL" instead.
                putString("type", "INTERNAL")
            }
            startActivity(Intent(this@OtherStorageActivity, FileExplorerActivity::class.java).apply {
                putExtras(bundle)
            })
        }
        binding.sdCard.setOnClickListener {
            val bundle = Bundle().apply {
                putString("type", "EXTERNAL")
            }
            startActivity(Intent(this@OtherStorageActivity, FileExplorerActivity::class.java).apply {
                putExtras(bundle)
            })
        }
        binding.googleDrive.setOnClickListener {
            // Both cloud entries check the network first and show a toast instead of opening
            // anything when offline.
            if (!isNetworkAvailable(this)) {
                this.showToast(getString(R.string.no_internet))
            } else {
                startActivity(Intent(this, FilePickerLayoutActivity::class.java).apply {
                    // CLEAR_TOP reuses an existing Drive screen in the back stack rather than
                    // stacking another copy, and IS_FSTORAGE is passed to the picker.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("IS_FSTORAGE", true)
                })
            }
        }
        binding.dropbox.setOnClickListener {
            if (!isNetworkAvailable(this)) {
                this.showToast(getString(R.string.no_internet))
            } else {
                // With no Dropbox client yet, the auth flow starts. Its result is picked up in
                // onResume, which reloads the stored credential.
                if (dropBoxViewModel.getNewClient() == null) {
                    dropBoxViewModel.doDropboxAuth(this, this)
                } else {
                    startActivity(Intent(this, DropBoxFilePickerActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra("IS_FSTORAGE", true)
                    })
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // The toolbar arrow skips ActivityHelper.runOrExit and leaves directly, unlike the
            // system back button.
            resetAndGoBack()
        }
    }}

    override fun ActivityOtherStorageBinding.initViews() { with(this@OtherStorageActivity) {
        // Uses the account name cached by onResume, falling back to the connect prompt when
        // nothing is stored.
        binding.dropbox.subTitle = preferenceStore.prefs.getString(
            "dropbox_email",
            AppClass.instance!!.getString(R.string.connect_to_dropbox)
        ) ?: getString(R.string.connect_to_dropbox)
        lifecycleScope.launch(Dispatchers.IO) {
            // The last Google sign-in is read off the main thread, and the subtitle is only
            // changed on Main when an account exists.
            googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this@OtherStorageActivity)
            withContext(Dispatchers.Main) {
                if (googleSignInAccount != null) {
                    binding.googleDrive.subTitle = googleSignInAccount?.email.toString()
                }
            }
        }
        // The SD card label depends only on all-files access here; the storage collector may later
        // replace it with free/total figures.
        val hasSDCard = PermissionUtils.hasAllFilesAccess(this)
        if (hasSDCard) {
            binding.sdCard.subTitle = getString(R.string.connected)
        } else {
            binding.sdCard.subTitle = getString(R.string.internal_shared_storage)
        }
    }}

    /**
     * Written from an IO coroutine in initViews and then read on Main in the same coroutine.
     */
    private var googleSignInAccount: GoogleSignInAccount? = null

    private fun resetAndGoBack() {
        // Clears the exit-confirmation flag before leaving, and calls super.onBackPressed so the
        // overridden onBackPressed below is not re-entered.
        ActivityHelper.shouldConfirmExit = false
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // Back presses go through ActivityHelper.runOrExit, which is given resetAndGoBack as the
        // action.
        ActivityHelper.runOrExit(this) {
            resetAndGoBack()
        }
    }

    override fun onDestroy() {
        nativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Registered when the activity is constructed, which satisfies the rule that result launchers
     * be registered before the activity starts; results are ignored.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { }
    )

    override fun onPause() {
        super.onPause()
        // Balances the registration at the end of onResume; the receiver is only active while the
        // screen is resumed.
        unregisterReceiver(usbReceiver)
    }

    // Listens for USB devices being attached or detached while the screen is visible
    val usbReceiver = MultiBroadcastReceiver(10, this)

    override fun onResume() {
        super.onResume()
        // The Dropbox config is loaded before the stored credential is checked, on every resume.
        dropBoxViewModel.clientProvider.configLoader.load()
        if (dropBoxViewModel.clientProvider.credentialStore.loadCredential() != null) {
            if (isNetworkAvailable(this)) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The account query runs on IO only when a credential exists and the network
                    // is up; other result types fall through the when without effect.
                    when (val result = dropBoxViewModel.createApiClient().getCurrentAccount()) {
                        is NetworkErrorResult -> {
                            this@OtherStorageActivity.showToast(getString(R.string.no_internet))
                        }
                        is Success -> {
                            // Caches the display name so initViews can show it on the next launch
                            // without a network call.
                            preferenceStore.prefs.edit {
                                putString("dropbox_email", result.account?.name?.displayName)
                            }
                            withContext(Dispatchers.Main) {
                                // A null display name restores the connect prompt.
                                binding.dropbox.subTitle =
                                    result.account?.name?.displayName ?: getString(R.string.connect_to_dropbox)
                            }
                        }
                    }
                }
            }
        }
        // A user id is only taken from the Dropbox auth result while the session holds an access
        // token; otherwise it is treated as null.
        val uid = if (
            DropboxSessionHolder
                .getDbxCredential()
                ?.accessToken != null
        ) {
            AuthActivity.result!!.getStringExtra("UID")
        } else {
            null
        }
        // Writes only on change, so a null uid clears a previously stored id and an unchanged id
        // causes no write.
        if (uid != preferenceStore.prefs.getString("user-id", null)) {
            preferenceStore.prefs.edit {
                putString("user-id", uid)
            }
        }
        if (isNetworkAvailable(this)) {
            // A native ad is requested only when online, the STORAGE_NATIVE placement is enabled
            // and the user is not premium; any other case passes the ad container to d_2.d. A
            // failed load does nothing.
            if (isPlacementEnabled(AdPlacement.STORAGE_NATIVE) && !AppPreferences.isPremium()) {
                AdLoader.loadNativeAd(
                    context = this,
                    adId = AdIdManager.getDisplayAdId(AdPlacement.STORAGE_NATIVE),
                    onLoaded = { ad ->
                        nativeAd = ad
                    },
                    onFailed = {
                    }
                )
            } else {
                d_2.d(binding.adContainer.root)
            }
        } else {
            d_2.d(binding.adContainer.root)
        }
        val filter = IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED).apply {
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        // Android 13 and later use the registerReceiver overload that takes a flags argument;
        // older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(usbReceiver, filter, 0)
        } else {
            registerReceiver(usbReceiver, filter)
        }
    }
}
