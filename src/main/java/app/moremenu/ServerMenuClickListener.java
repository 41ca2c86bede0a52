/*
 * One click listener class serves several rows of the server more-menu sheet, and the index given
 * at construction picks the row. Each index maps to a ServerMoreMenuAction code that is handed
 * with the sheet to FragmentExtensionsKt.withActivity. The mapping is not the identity: 0→3, 1→2,
 * 2→1, 3→0, 4→5, and any other index →4.
 */
package app.moremenu;

import android.view.View;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.more_menu.server.ServerMoreMenuSheet;

import app.activity.FragmentExtensionsKt;

public final class ServerMenuClickListener implements View.OnClickListener {
    public final int index;
    public final ServerMoreMenuSheet sheet;

    public ServerMenuClickListener(ServerMoreMenuSheet sheet, int i) {
        this.index = i;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // The index is fixed when the listener is built, so one instance always triggers the same
        // action.
        int i = this.index;
        ServerMoreMenuSheet serverMoreMenuSheet = this.sheet;
        switch (i) {
            case 0:
                ServerMoreMenuSheet.Companion companion = ServerMoreMenuSheet.Companion;
                FragmentExtensionsKt.withActivity(serverMoreMenuSheet, new ServerMoreMenuAction(serverMoreMenuSheet, 3));
                return;
            case 1:
                ServerMoreMenuSheet.Companion companion2 = ServerMoreMenuSheet.Companion;
                FragmentExtensionsKt.withActivity(serverMoreMenuSheet, new ServerMoreMenuAction(serverMoreMenuSheet, 2));
                return;
            case 2:
                ServerMoreMenuSheet.Companion companion3 = ServerMoreMenuSheet.Companion;
                FragmentExtensionsKt.withActivity(serverMoreMenuSheet, new ServerMoreMenuAction(serverMoreMenuSheet, 1));
                return;
            case 3:
                ServerMoreMenuSheet.Companion companion4 = ServerMoreMenuSheet.Companion;
                FragmentExtensionsKt.withActivity(serverMoreMenuSheet, new ServerMoreMenuAction(serverMoreMenuSheet, 0));
                return;
            case 4:
                ServerMoreMenuSheet.Companion companion5 = ServerMoreMenuSheet.Companion;
                FragmentExtensionsKt.withActivity(serverMoreMenuSheet, new ServerMoreMenuAction(serverMoreMenuSheet, 5));
                return;
            // Any index outside 0 to 4, including negative ones, falls through to action code 4. A
            // new row index added without its own case lands here.
            default:
                ServerMoreMenuSheet.Companion companion6 = ServerMoreMenuSheet.Companion;
                FragmentExtensionsKt.withActivity(serverMoreMenuSheet, new ServerMoreMenuAction(serverMoreMenuSheet, 4));
                return;
        }
    }
}
