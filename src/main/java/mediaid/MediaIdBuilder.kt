/*
 * Builds a media id string from a category and a numeric id and stores it on a
 * MediaDescriptionCompat builder. createMediaId rejects categories that contain either separator,
 * joins the parts, then writes the result through setMediaId.
 */
package mediaid

import android.content.Context
import android.support.v4.media.MediaDescriptionCompat

class MediaIdBuilder(
    mContext: Context
) {
    var mediaDescription: MediaDescriptionCompat.Builder? = MediaDescriptionCompat.Builder()
    var index = 0

    // The media id is built as "category__|__id"; a category may not contain either separator.
    fun createMediaId(id: Long, category: String?) {
        val mediaId = id.toString()
        // The array holds exactly one category, so the loop runs once and CATEGORY_SEPARATOR is
        // never appended; for example, id 42 with category "songs" gives "songs__|__42".
        val categories = arrayOf(category)
        val sb = StringBuilder()
        var i = 0
        while (i < categories.size) {
            val item = categories[i]
            if (item != null && (item.contains(CATEGORY_SEPARATOR) || item.contains(LEAF_SEPARATOR))) {
                throw IllegalArgumentException("Invalid category: " + categories[i])
            }
            // A null category passes the check, and StringBuilder appends it as the text "null".
            sb.append(categories[i++])
            if (i < categories.size) {
                sb.append(CATEGORY_SEPARATOR)
            }
        }
        if (mediaId != null) {
            sb.append(LEAF_SEPARATOR)
            sb.append(mediaId)
        }
        // If mediaDescription has been set to null, the id is still built but not stored.
        mediaDescription?.setMediaId(sb.toString())
    }

    companion object {
        private const val CATEGORY_SEPARATOR = "__/__"
        private const val LEAF_SEPARATOR = "__|__"
    }


}
