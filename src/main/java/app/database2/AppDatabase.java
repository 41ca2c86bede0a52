/*
 * Empty final subclass of androidx.room's e_2; it adds no members.
 */
package app.database2;

import androidx.room.e_2;

public final class AppDatabase extends e_2 {

}
