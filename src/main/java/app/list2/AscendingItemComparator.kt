/*
 * Orders file models with directories before files, and within each group by name ignoring case,
 * so "b" sorts before "C".
 */
package app.list2

class AscendingItemComparator : Comparator<FileModel<Any>> {
    override fun compare(o1: FileModel<Any>, o2: FileModel<Any>): Int {
        return when {
            o1.isDirectory == o2.isDirectory -> {
                String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name)
            }

            o1.isDirectory -> -1
            o2.isDirectory -> 1
            else -> 0
        }
    }
}
