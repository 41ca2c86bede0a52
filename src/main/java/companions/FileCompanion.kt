/*
 * Joins folder and entry names into server paths with exactly one slash between them. combinePath
 * keeps absolute paths and joins relative ones.
 */
package companions

/** Path helpers of the server file type (com.melvalio.example.ftp_client.core.providers.File). */
object FileCompanion {

    /** [name] inside [directory]: "/a" and "b" give "/a/b"; an empty directory gives [name]. */
    fun joinPath(directory: String, name: String): String = when {
        directory.isEmpty() -> name
        // "/a/" and "b" give "/a/b", without a doubled slash.
        directory.endsWith("/") -> directory + name
        else -> "$directory/$name"
    }

    /** [path] as it stands when absolute, else taken inside [directory]. */
    fun combinePath(directory: String, path: String): String =
        if (path.startsWith("/")) path else joinPath(directory, path)
}
