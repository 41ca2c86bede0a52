/*
 * Handles clicks on the album menu: each listener carries a fixed event code chosen at
 * construction, and a click hands the menu an AlbumPlaybackAction through
 * FragmentExtensionsKt.withActivity. Event 0 maps to action code 2, event 1 to code 0, and any
 * other value to code 1.
 */
package app.albummenu;

import android.view.View;

import app.activity.FragmentExtensionsKt;

import com.file.manager.file.organizer.file.explorer.manage.files.ui.bottom_sheet.album_menu.AlbumMenu;

public final class AlbumMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 takes the default branch.
     */
    public final int event;
    public final AlbumMenu menu;

    public AlbumMenuClickListener(AlbumMenu menu, int i) {
        this.event = i;
        this.menu = menu;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.event;
        AlbumMenu albumMenu = this.menu;

        switch (action) {
            case 0:
                AlbumMenu.Companion companion = AlbumMenu.Companion;
                FragmentExtensionsKt.withActivity(albumMenu, new AlbumPlaybackAction(albumMenu, 2));
                return;
            case 1:
                AlbumMenu.Companion companion2 = AlbumMenu.Companion;
                FragmentExtensionsKt.withActivity(albumMenu, new AlbumPlaybackAction(albumMenu, 0));
                return;
            default:
                AlbumMenu.Companion companion3 = AlbumMenu.Companion;
                FragmentExtensionsKt.withActivity(albumMenu, new AlbumPlaybackAction(albumMenu, 1));
                return;

        }
    }
}
