/*
 * Supplies one DAO per index over a FileManagerDatabase_Impl: 0 gives FavoritesDaoImpl, 1
 * SafeFolderDao2, 2 TrashDao2, and any other index RecentDao2. Each invoke constructs a new DAO
 * around the same database, so a caller that wants one shared instance must keep the first result.
 */
package app.database;

import app.database2.RecentDao2;
import app.database2.SafeFolderDao2;
import app.database2.TrashDao2;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.FileManagerDatabase_Impl;
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoImpl;

public final class DaoFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Any value outside 0 to 2, negatives included, falls through to RecentDao2.
     */
    public final int index;
    public final FileManagerDatabase_Impl database;

    public DaoFactory(FileManagerDatabase_Impl fileManagerDatabase_Impl, int i) {
        this.index = i;
        this.database = fileManagerDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int i = FileManagerDatabase_Impl.VERSION;
                return new FavoritesDaoImpl(this.database);
            case 1:
                int i2 = FileManagerDatabase_Impl.VERSION;
                return new SafeFolderDao2(this.database);
            case 2:
                int i3 = FileManagerDatabase_Impl.VERSION;
                return new TrashDao2(this.database);
            default:
                int i4 = FileManagerDatabase_Impl.VERSION;
                return new RecentDao2(this.database);
        }
    }
}
