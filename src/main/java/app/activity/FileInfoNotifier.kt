/*
 * Unpacks a file's JSON record into the four-argument callback; a missing key or a wrong type
 * makes the org.json getters throw JSONException before the callback runs.
 */
package app.activity

import org.json.JSONObject

object FileInfoNotifier {

    /**
     * Hands the "Name", "Path", "Size" and "Date" entries of [fileObject] to [callback], in that
     * order.
     */
    fun notifyFileInfo(fileObject: JSONObject, callback: (String, String, Long, Long) -> Unit) {
        callback(
            fileObject.getString("Name"),
            fileObject.getString("Path"),
            fileObject.getLong("Size"),
            fileObject.getLong("Date")
        )
    }
}
