package app.audio

/**
 * Representation of play queue/playlist of videos
 */
class Playlist {
    /**
     * Matched by string equality; with duplicates the first match wins.
     */
    var currentName: String? = null

    val items = ArrayList<String>()

    val currentIndex: Int
        /**
         * Get index of currently playing video in [Playlist]
         *
         *
         * **Note:** If index not found, it'll fallback to **0**
         */
        get() = items.indexOfFirst { it == currentName }.takeIf { it != -1 } ?: 0

    /**
     * Check if there's next video to play in playlist/play queue
     * @return True if there's another video to play, False otherwise
     */
    fun hasNext(): Boolean {
        // An unknown name gives index 0, so this is true whenever there are at least two items; an
        // empty list gives false.
        return currentIndex + 1 < items.size
    }

    override fun toString(): String {
        val respStringBuilder = StringBuilder("########## playlist ##########\n")
        items.forEach { item ->
            respStringBuilder.append("$item\n")
        }
        respStringBuilder.append("##############################")
        return respStringBuilder.toString()
    }
}
