/*
 * Thin facade over a lock wrapper built from a key, an exception mapper, a download stream and,
 * with the second constructor, a caller-supplied ReentrantLock. await, execute and unlock all
 * forward to that wrapper, and toString returns its key.
 */
package app.sync;

import download.DownloadStream;

import handlers.LockCallback;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class TimedLock {

    /**
     * Shared across all instances; every execute call passes this same object.
     */
    public static final LockCallback DEFAULT_LIMIT = new LockCallback(13, (byte) 0);

    public final DropboxApiWrapper lock;

    /**
     * @param str         識別用キー
     * @param mapped  例外マッパー
     */
    public TimedLock(final String str, final ExceptionMapper mapped, final DownloadStream dmp) {
        this.lock = new DropboxApiWrapper(str, mapped, dmp);
    }

    public TimedLock(final String str, final ExceptionMapper mapped, final ReentrantLock reentrantLock,
                     final DownloadStream dmp) {
        this.lock = new DropboxApiWrapper(str, mapped, reentrantLock, dmp);
    }

    /**
     * @param timeout    待機時間
     */
    public final void await(final long timeout) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        lock.await(timeout);
    }

    public final void execute() {
        lock.execute(DEFAULT_LIMIT);
    }

    /**
     * ロック解除する.
     */
    public final void unlock() {
        // ReentrantLock.unlock throws IllegalMonitorStateException when the calling thread does
        // not hold the lock, so call this only after the lock was acquired.
        lock.reentrantLock.unlock();
    }

    @Override
    public final String toString() {
        return this.lock.key;
    }
}
