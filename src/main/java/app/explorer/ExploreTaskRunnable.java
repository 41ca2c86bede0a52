/*
 * Runnable that passes its fragment and a new ExploreCallback to
 * FragmentExtensionsKt.withActivity; the kind only picks the callback's code.
 */
package app.explorer;

import app.activity.FragmentExtensionsKt;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment;

public final class ExploreTaskRunnable implements Runnable {
    public final int kind;
    public final ConnectionExploreFragment fragment;
    public ExploreTaskRunnable(ConnectionExploreFragment exploreFragment, int i) {
        this.kind = i;
        this.fragment = exploreFragment;
    }
    @Override
    public final void run() {
        // Kind 0 sends code 8 to ExploreCallback and every other kind sends 10; a new callback is
        // built on each run.
        switch (this.kind) {
            case 0:
                FragmentExtensionsKt.withActivity(this.fragment, new ExploreCallback(this.fragment, 8));
                return;
            default:
                FragmentExtensionsKt.withActivity(this.fragment, new ExploreCallback(this.fragment, 10));
                return;
        }

    }
}
