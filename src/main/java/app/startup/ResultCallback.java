/*
 * Two-outcome callback: either a failure Throwable or a successful EmojiMetadataRepo result.
 */
package app.startup;

import app.receiver.EmojiMetadataRepo;

public abstract class ResultCallback {
    public abstract void onFailure(Throwable th);

    public abstract void onSuccess(EmojiMetadataRepo repo);
}
