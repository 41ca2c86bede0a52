package app.explorer;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment;
import kotlin.Unit;

public final class FragmentRefreshAction implements kotlin.jvm.functions.Function0 {
    public final ConnectionExploreFragment fragment;
    public FragmentRefreshAction(ConnectionExploreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final Object invoke() {
        // Asks the fragment to refresh and returns Unit.INSTANCE; this action holds no other state.
        this.fragment.postRefresh();
        return Unit.INSTANCE;
    }
}
