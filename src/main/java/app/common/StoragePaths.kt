package app.common

/**
 * The root of the storage volume holding [path]: its first two segments, "/storage/1A2B-3C4D" for
 * "/storage/1A2B-3C4D/DCIM/new".
 */
fun getSDCardRootPath(path: String): String =
    "/" + path.trim('/').split('/').take(2).joinToString("/")
