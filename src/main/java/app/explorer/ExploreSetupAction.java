/*
 * Deferred action tied to a ConnectionExploreFragment. The kind fixed at construction decides
 * whether it returns a list adapter or performs a navigation step.
 */
package app.explorer;

import app.core.AppPreferences;
import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.ListViewType;
import com.file.manager.file.organizer.file.explorer.manage.files.ui.fragment.ftp_connection.file_explore.ConnectionExploreFragment;
import kotlin.Unit;

public final class ExploreSetupAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConnectionExploreFragment fragment;
    public ExploreSetupAction(ConnectionExploreFragment exploreFragment, int i) {
        this.kind = i;
        this.fragment = exploreFragment;
    }
    @Override
    public final Object invoke() {
        // Kind 0 builds a ViewTypeAdapter from the stored internal-storage view type. Any other
        // kind navigates up and returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                // The stored internal-storage view type string is read on each call and parsed by
                // ListViewType.Companion.fromString, so a fresh adapter reflects the current
                // preference.
                return new ViewTypeAdapter( ListViewType.Companion.fromString( AppPreferences.getInternalStorageViewType()), this.fragment);
            default:
                fragment.navigateUp();
                return Unit.INSTANCE;
        }

    }
}
