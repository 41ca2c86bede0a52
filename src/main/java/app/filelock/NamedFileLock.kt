/*
 * Gives a file name one process-wide ReentrantLock, and optionally a LockFile; construction
 * acquires neither.
 */
package app.filelock

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

// 같은 파일 이름에는 프로세스 안에서 같은 ReentrantLock을 공유합니다.
class NamedFileLock(filename: String, useFileLock: Boolean) {
    val lock: ReentrantLock
    val fileLock: LockFile?

    init {
        // Synchronizing on Companion makes lookup and insert atomic, so two threads using one name
        // get a single lock.
        synchronized(Companion) {
            var candidate = LOCKS[filename]
            if (candidate == null) {
                candidate = ReentrantLock()
                LOCKS[filename] = candidate
            }
            lock = candidate
        }
        fileLock = if (useFileLock) LockFile(filename) else null
    }

    companion object {
        val LOCKS: MutableMap<String, ReentrantLock> = LinkedHashMap()
    }
}
