package com.melvalio.example.ftp_client.core.utils

object FileExtensions {

    /** The extension of [name] without its dot ("song.mp3" gives "mp3"); empty when it has none. */
    fun getFileFormat(name: String): String = name.substringAfterLast('.', "")
}
