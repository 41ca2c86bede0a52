package app.operations

/**
 * Hears how a copy or move ended.
 */
interface FileOperationListener {

    /** The operation into [destinationPath] ended; [isMultiple] when more than one item was involved. */
    fun onCompleted(destinationPath: String, success: Boolean, isCopy: Boolean, isMultiple: Boolean)

    /** The operation was stopped before it ended. */
    fun onCancelled()
}
