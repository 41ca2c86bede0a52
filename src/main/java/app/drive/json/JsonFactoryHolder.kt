/*
 * One shared Gson-backed JsonFactory, created once when the object is first used.
 */
package app.drive.json

import com.google.api.client.json.JsonFactory
import com.google.api.client.json.gson.GsonFactory

// The JSON factory the Drive client is built with.
object JsonFactoryHolder {
    val factory: JsonFactory = GsonFactory.getDefaultInstance()
}
