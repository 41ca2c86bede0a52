/*
 * Wraps a ResultCallback so that the executor which produced the result is shut down once the
 * delegate has run, on both success and failure.
 */
package app.startup;

import app.receiver.EmojiMetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback extends ResultCallback {

    public final ResultCallback delegate;

    public final ThreadPoolExecutor executor;

    public ShutdownCallback(ResultCallback resultCallback, ThreadPoolExecutor threadPoolExecutor) {
        this.delegate = resultCallback;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onFailure(th);
        } finally {
            // Runs in finally so that a delegate which throws still stops the pool; shutdown()
            // lets queued tasks finish but refuses new ones.
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void onSuccess(EmojiMetadataRepo repo) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onSuccess(repo);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

}
