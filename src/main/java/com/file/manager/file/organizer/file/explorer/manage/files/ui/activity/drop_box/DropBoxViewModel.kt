/*
 * Carries the Dropbox screen's background work: it builds API clients from the stored credential,
 * starts sign-in, and runs copy/move, delete and folder creation in viewModelScope. Copy/move and
 * delete share currentJob, so starting one cancels whichever of them is still running. Each of
 * those two reports its end through an ActionCallback attached with invokeOnCompletion. Folder
 * creation runs apart and answers through its own LiveData. All these coroutines stop when the
 * ViewModel is cleared.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.drop_box

import actions.AppModules
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.ActionCallback
import app.model.DropBoxFile
import app.dropbox.ListCallback
import com.dropbox.core.v2.files.Metadata as DropboxEntry
import java.io.InputStream
import dropbox.auth.DropboxCredentialUtil
import dropbox.auth.CredentialSaver
import android.app.Activity
import android.content.Context
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.v2.DbxClientV2
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxApiWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class DropBoxViewModel : ViewModel() {
    /**
     * The single running copy/move or delete job; each new request cancels it before replacing it.
     */
    private var currentJob: Job? = null

    val clientProvider = AppModules()

    /**
     * Logs the message of any exception escaping a coroutine it is installed on; only createFolder
     * installs it.
     */
    private val exceptionHandler = ExceptionLogger(CoroutineExceptionHandler.Key)

    private class ExceptionLogger(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("DropBoxViewModel", "exception: ${exception.message}: ")
        }
    }

    /**
     * Each call builds a fresh wrapper, loading the credential again and pairing it with the
     * configured client identifier.
     */
    fun createApiClient(): DropboxApiWrapper {
        return DropboxApiWrapper(
            (clientProvider.lazyPrimary.value as DropboxCredentialUtil).loadCredential(),
            clientProvider.store.clientIdentifier
        )
    }

    fun crudOperations(
        isCopyOperation: String,
        items: List<DropboxEntry>,
        breadCrumbPath: String,
        callback: ListCallback
    ) {
        // Cancelling first means that at most one copy/move or delete runs at a time.
        currentJob?.cancel()

        val maxRetries = Ref.LongRef()
        maxRetries.element = 1000L

        val successCount = Ref.IntRef()
        val failureCount = Ref.IntRef()

        // The top-level crudOperations overload does the work and is handed this ViewModel
        // explicitly.
        currentJob = viewModelScope.launch {
            crudOperations(items, callback, successCount.element, failureCount.element, isCopyOperation, this@DropBoxViewModel, breadCrumbPath, maxRetries.element)
        }

        // Attached after launch, so the callback hears about normal completion, cancellation or
        // failure, reading the Ref counters.
        currentJob?.invokeOnCompletion(ActionCallback(callback, successCount, failureCount, 9))
    }

    fun delete(
        list: List<String>,
        callback: (Int, Int, Boolean, Any?) -> Unit,
    ) {
        currentJob?.cancel()

        val maxRetries = Ref.LongRef()
        maxRetries.element = 1000L

        val successCount = Ref.IntRef()
        val failureCount = Ref.IntRef()
        val cancelled = Ref.BooleanRef()

        // Deletion runs on the IO dispatcher, while copy/move uses viewModelScope's default main
        // dispatcher.
        currentJob = viewModelScope.launch(Dispatchers.IO) {
            // The path list is copied into a new ArrayList before the top-level deleteEntries gets
            // it.
            deleteEntries(ArrayList(list), callback, successCount.element, failureCount.element, this@DropBoxViewModel, cancelled.element, maxRetries.element)
        }
        currentJob?.invokeOnCompletion(ActionCallback(callback, successCount, failureCount, 10))
    }

    fun createFolder(
        breadCrumbPath: String,
        folderName: String,
    ): MutableLiveData<Result<Unit>> {
        // A new LiveData per call, so each caller observes only its own folder's result.
        val result = MutableLiveData<Result<Unit>>()
        // Not stored in currentJob, so creating a folder neither cancels nor is cancelled by a
        // paste or delete.
        viewModelScope.launch(exceptionHandler + Dispatchers.IO) {
            createFolderAndReport(this@DropBoxViewModel, breadCrumbPath, folderName, result)
        }
        return result
    }

    /** The listing job of the open folder, so a newer listing can cancel an older one. */
    var loadJob: Job? = null

    /** A client for each use, as createApiClient gives. */
    val wrapper: DropboxApiWrapper get() = createApiClient()
    /**
     * Same as wrapper: a new client on every call.
     */
    fun client(): DropboxApiWrapper = createApiClient()

    /** The Dropbox sign-in pieces: stored credential, credential saver and app config. */
    val dropboxRepository: AppModules get() = clientProvider

    /** A Dropbox client for the stored credential, or null while nobody is signed in. */
    fun getNewClient(): DbxClientV2? = createApiClient().client

    /**
     * Starts Dropbox sign-in. The credential it hands back is saved when the calling screen
     * resumes (CredentialSaver.saveCredential).
     */
    fun doDropboxAuth(context: Context, activity: Activity) {
        (clientProvider.lazySecondary.value as CredentialSaver).pendingSave = true
        // The flag is raised before the sign-in flow opens, so it is already set when the screen
        // resumes with the result.
        Auth.startOAuth2PKCE(activity, clientProvider.store.apiKey, DbxRequestConfig(clientProvider.store.clientIdentifier))
    }

    /**
     * Delegates to the top-level function of the same name, passing this ViewModel first.
     */
    suspend fun uploadFromGoogleDrive(path: String, inputStream: InputStream) = uploadFromGoogleDrive(this, path, inputStream)

    companion object
}
