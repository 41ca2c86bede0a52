package app.explorer;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment;
import ye.r_2;

public final class FragmentRefreshAction implements Ne.a_2 {
    public final ConnectionExploreFragment fragment;
    public FragmentRefreshAction(ConnectionExploreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final Object invoke() {
        // Asks the fragment to refresh and returns r_2.a; this action holds no other state.
        this.fragment.postRefresh();
        return r_2.a;
    }
}
