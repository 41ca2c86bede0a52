/*
 * Control that owns a DbHelper for its Activity and handles action 21 by storing a new limit on
 * remembered files. The limit lives in the first row of the settings table. When the limit
 * changes, the rows in openedfiles are counted and the oldest surplus is removed through the
 * helper. If settings has no row, a default of 10 is inserted instead of the requested value.
 * dispose closes the helper and drops the activity and SysKit references.
 */
package app.ui;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evtavo.office.system.AbstractControl;
import com.evtavo.office.system.SysKit;

import data.DbHelper;

public class RecentFilesControl extends AbstractControl
{
    public Activity activity;
    public DbHelper database;
    public SysKit sysKit;

    public RecentFilesControl(Activity activity)
    {
        this.activity = activity;
        database = new DbHelper(activity);
    }

    public final void actionEvent(int actionID, Object obj)
    {
        switch (actionID)
        {
            // number of recent files changed
            case 21:
                // A null value is ignored; a value that is not an Integer would fail the cast
                // below.
                if (obj == null)
                {
                    return;
                }
                DbHelper helper = database;
                int count = (Integer) obj;
                SQLiteDatabase dataBase = helper.openHelper.getWritableDatabase();
                if (dataBase != null)
                {
                    Cursor cursor = dataBase.rawQuery("select * from settings", null);
                    if (cursor != null)
                    {
                        if (cursor.moveToFirst())
                        {
                            int openedCount = 0;
                            // Column 0 of the first settings row is read as the current limit.
                            int oldCount = cursor.getInt(0);
                            if (oldCount != count)
                            {
                                // Only the row holding the old value is updated, with the new
                                // count written directly into the SQL text.
                                dataBase.execSQL("update settings set count = " + count + " where count = " + oldCount);
                                SQLiteDatabase openedDataBase = helper.openHelper.getWritableDatabase();
                                if (openedDataBase != null)
                                {
                                    Cursor openedCursor = openedDataBase.rawQuery("select * from openedfiles", null);
                                    if (openedCursor != null)
                                    {
                                        // The row count of openedfiles is taken as the number of
                                        // remembered files.
                                        openedCount = openedCursor.getCount();
                                        openedCursor.close();
                                    }
                                }
                                // drop the files beyond the new limit
                                if (openedCount > count)
                                {
                                    // For example, 12 remembered files with a new limit of 10
                                    // removes the 2 oldest; nothing is removed when openedCount is
                                    // at most count.
                                    helper.removeOldest(openedCount - count);
                                }
                            }
                        }
                        else
                        {
                            // With an empty settings table the default of 10 is stored, and the
                            // requested count is not applied on this call.
                            dataBase.execSQL("INSERT INTO settings (count) values(?)",
                                    new Object[]{Integer.valueOf(10)});
                        }
                        cursor.close();
                    }
                }
                break;
        }
    }

    public final Activity getActivity()
    {
        return activity;
    }

    public final SysKit getSysKit()
    {
        if (sysKit == null)
        {
            sysKit = new SysKit(this);
        }
        return sysKit;
    }

    public final void dispose()
    {
        activity = null;


        // The helper is closed and set to null, so a repeated dispose skips this step.
        if (database != null)
        {
            database.close();

            database = null;
        }

        sysKit = null;
    }
}
