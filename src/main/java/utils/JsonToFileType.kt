package utils

import com.google.gson.Gson
import models.FileType

/**
 * Reads a file item from its JSON form.
 */
fun jsonToFileType(json: String): FileType = Gson().fromJson(json, FileType::class.java)
