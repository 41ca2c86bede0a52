/*
 * Groups file helpers: building an archive from a list of paths, rounding a size up to a power of
 * two, and deleting files before passing their paths to the media scanner. compressFiles fills a
 * CInfo and hands it to ArchiveCompressor. deleteFile is a suspend function and reports completion
 * through an optional callback.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.utils

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.music.binding.ServiceBinding
import app.extract.ArchiveCompressor
import app.sort.MediaScanCleaner
import com.mg.zeearchiver.utils.Constants
import com.mg.zeearchiver.utils.compression.CInfo
import java.io.File
import results.ResultCallback

object ApplicationUtils {

    var deleteCallback: ServiceBinding?=null


    /**
     * The result of compress is only logged; the function returns nothing.
     */
    fun compressFiles(desPath: File, password:String, files:List<String>,activity: FragmentActivity, callbackOne:ResultCallback?) {
        val cInfo = CInfo()
        cInfo.files = files.toTypedArray()
        cInfo.UpdateMode = Constants.EEnum.kAdd
        cInfo.Level = -1
        cInfo.Order = -1
        cInfo.OrderMode = false
        // The archive is written to the destination's absolute path, so a relative desPath
        // resolves against the process working directory.
        cInfo.ArchiveName = desPath.absolutePath
        cInfo.Method = "Deflate"
        cInfo.FormatIndex = 52
        cInfo.Dictionary = -1
        cInfo.EncryptHeaders = false
        cInfo.EncryptHeadersIsAllowed = false
        cInfo.SolidBlockSize = 0
        cInfo.SolidIsSpecified = false
        cInfo.SFXMode = false
        cInfo.OpenShareForWrite = false
        cInfo.Password = password
        cInfo.MultiThreadIsAllowed = true
        Log.d(
            "TAG",
            "compressFiles: ${ArchiveCompressor(activity, cInfo, callbackOne).compress(files)}"
        )
    }

    /**
     * Returns the smallest power of two from 2 to 512 that is at least sizeInBytes. For example,
     * 100 falls in (64, 128] and gives 128. Zero, negative values and values of 512 or more all
     * reach the else branch and give 512.
     */
    fun roundUpToPowerOfTwo(sizeInBytes: Long): Long {
        return when {
            sizeInBytes > 0 && sizeInBytes <= 2 -> 2L
            sizeInBytes > 2 && sizeInBytes <= 4 -> 4L
            sizeInBytes > 4 && sizeInBytes <= 8 -> 8L
            sizeInBytes > 8 && sizeInBytes <= 16 -> 16L
            sizeInBytes > 16 && sizeInBytes <= 32 -> 32L
            sizeInBytes > 32 && sizeInBytes <= 64 -> 64L
            sizeInBytes > 64 && sizeInBytes <= 128 -> 128L
            sizeInBytes > 128 && sizeInBytes <= 256 -> 256L
            sizeInBytes > 256 && sizeInBytes < 512 -> 512L
            else -> 512L
        }
    }


  /**
   * Each path gets up to three delete attempts: the file itself, then its canonical form, then
   * Context.deleteFile with the raw path if the file still exists. Paths that do not exist are
   * skipped here but are still passed to the scanner.
   */
  suspend fun deleteFile(pathList: ArrayList<String>,context: Context, callback: (suspend () -> Unit)?){
       try {

               for (path in pathList){
                   val file = File(path)
                   if (file.exists()){
                       file.delete()
                       file.canonicalFile.delete()
                       if (file.exists()){
                           context.deleteFile(path)
                       }
                   }
               }
               //make sure your should delete file first
               MediaScannerConnection.scanFile(context, pathList.toTypedArray(), null, MediaScanCleaner(context))
               // This is skipped when any earlier step throws, because the catch only prints the
               // stack trace.
               callback?.invoke()

       }catch (e: java.lang.Exception){
           e.printStackTrace()
       }
    }
}
