/*
 * Hands a PDF file on disk to the Android print framework unchanged. `onLayout` reports a document
 * with an unknown page count. `onWrite` then copies the file's bytes into the destination
 * descriptor in 16 KB chunks, checking for cancellation between chunks.
 */
package app.pdfviewer

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PdfPrintAdapter(private val pathName: String, password: String = "") : PrintDocumentAdapter() {
    override fun onLayout(
        printAttributes: PrintAttributes?,
        newAttributes: PrintAttributes, cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback, extras: Bundle?
    ) {
        // A cancellation that arrives before layout ends the call without producing document info.
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            return
        }
        val builder =
            PrintDocumentInfo.Builder("PdfFile")
        builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build()

        // The second argument tells the framework whether the layout changed. It is true whenever
        // the new attributes differ from the previous ones, which prompts a fresh write.
        callback.onLayoutFinished(builder.build(), newAttributes != printAttributes)
    }

    override fun onWrite(
        pageRanges: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal,
        callback: WriteResultCallback
    ) {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            inputStream = FileInputStream(File(pathName))
            outputStream = FileOutputStream(destination.fileDescriptor)
            val bufferSize = 16384
            val buffer = ByteArray(bufferSize)
            var bytesRead: Int
            // The loop stops at end of file, when `read` returns -1, or as soon as cancellation is
            // seen. Bytes already written stay in the destination.
            while (inputStream.read(buffer).also { bytesRead = it } >= 0 && !cancellationSignal.isCanceled) {
                outputStream.write(buffer, 0, bytesRead)
            }
            if (cancellationSignal.isCanceled) callback.onWriteCancelled()
            else callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // Any exception, such as a missing file, is reported as a failure with its message.
            callback.onWriteFailed(e.message)
            println(e)
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                println(e)
            }
        }
    }
}
