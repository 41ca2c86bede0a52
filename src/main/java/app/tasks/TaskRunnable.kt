/*
 * Dispatches on `kind` and casts its four untyped arguments to the types that branch needs. Kind 5
 * forwards them to `Provider.resolveDocument`, and any other kind reports a storage result to the
 * activity's `storageCallbacks`. Callers must supply matching types in this order, or a cast
 * throws `ClassCastException`.
 */
package app.tasks

import com.melvalio.example.ftp_client.core.providers.saf.DocRepresentation
import com.melvalio.example.ftp_client.core.providers.saf.Provider
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.storage.StorageActivity
import kotlin.jvm.internal.Ref

class TaskRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {
    

    /**
     * The casts to generic `Ref.ObjectRef` and `ArrayList` cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            5 -> {
                Provider.resolveDocument(
                    first as Provider,
                    second as ConnectionEntity,
                    third as DocRepresentation,
                    fourth as Ref.ObjectRef<DocRepresentation>
                )
            }
            else -> {
                val list = first as ArrayList<*>
                val callback = (second as StorageActivity).storageCallbacks
                val failedCount = third as Ref.IntRef
                val message = fourth as String
                // For an empty list, the third flag is true only when nothing failed.
                if (list.isEmpty()) {
                    callback.onCompleted(message, false, failedCount.element == 0, false)
                } else {
                    // For 3 items with 2 failed, this passes true and false, because the fourth
                    // flag is true only for a single item.
                    callback.onCompleted(
                        message, false,
                        failedCount.element <= list.size,
                        list.size == 1
                    )
                }
            }
        }
    }
}
