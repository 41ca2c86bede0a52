package app.model

/**
 * Holds a storage's name, total and free space, and an integer icon.
 */
data class StorageInfo(val name: String, val totalSpace: Long, val freeSpace: Long, val icon: Int) {
    override fun toString(): String {
        return "Storages(name=$name, totalSpace=$totalSpace, freeSpace=$freeSpace, icon=$icon)"
    }
}
