/*
 * Writes one entity into one of five tables, chosen by the integer classId given at construction:
 * 0 is favourites, 1 recents, 2 safe folders, 3 trash, and any other value is connections. Room's
 * EntityInsertAdapter prepares the SQL from createQuery and then calls bind for each entity. Both
 * when blocks must therefore agree on table, column order and parameter count. An entity whose
 * class does not match classId fails its cast with ClassCastException.
 */
package app.database2

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.FavouriteEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.SafeFolderEntity
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.TrashEntity
import connection.ConnectionDaoImpl
import com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity.RecentEntity

// classId selects the table the adapter writes to
class DaoInsertAdapter(private val classId: Int) : EntityInsertAdapter<Any>() {

    /**
     * A caller holding a ConnectionDaoImpl gets classId 4, which reaches the else branches and so
     * targets tbl_connection.
     */
    constructor(connectionDao: ConnectionDaoImpl) : this(4)

    /**
     * Bind indices are 1-based and follow the column list in createQuery, so index 1 is always the
     * id that feeds nullif(?, 0).
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (classId) {
            0 -> {
                val favouriteEntity = entity as FavouriteEntity
                statement.bindLong(1, favouriteEntity.id)
                statement.bindText(2, favouriteEntity.title)
                statement.bindText(3, favouriteEntity.path)
                statement.bindLong(4, favouriteEntity.date)
                statement.bindLong(5, favouriteEntity.size)
                statement.bindText(6, favouriteEntity.fileType)
                statement.bindText(7, favouriteEntity.folderName)
                return
            }
            1 -> {
                val recentEntity = entity as RecentEntity
                statement.bindLong(1, recentEntity.id)
                statement.bindText(2, recentEntity.name)
                statement.bindText(3, recentEntity.path)
                // Size goes to index 4 and date to index 5 here, the reverse of the favourite
                // branch, because tbl_recent lists size before date.
                statement.bindLong(4, recentEntity.size)
                statement.bindLong(5, recentEntity.date)
                statement.bindText(6, recentEntity.type)
                statement.bindLong(7, recentEntity.recentTime)
                return
            }
            2 -> {
                val safeFolderEntity = entity as SafeFolderEntity
                // The Int id is widened to Long for bindLong.
                statement.bindLong(1, safeFolderEntity.id.toLong())
                // oldPath lands in the full_path column, because the column list in createQuery
                // decides where each value goes, not the property name.
                statement.bindText(2, safeFolderEntity.oldPath)
                statement.bindText(3, safeFolderEntity.newPath)
                statement.bindText(4, safeFolderEntity.type)
                return
            }
            3 -> {
                val trashEntity = entity as TrashEntity
                statement.bindLong(1, trashEntity.id.toLong())
                statement.bindText(2, trashEntity.oldPath)
                statement.bindText(3, trashEntity.newPath)
                statement.bindText(4, trashEntity.type)
                return
            }
            else -> {
                val connectionEntity = entity as ConnectionEntity
                statement.bindLong(1, connectionEntity.id.toLong())
                statement.bindText(2, connectionEntity.title)
                statement.bindText(3, connectionEntity.server)
                statement.bindLong(4, connectionEntity.port.toLong())
                statement.bindText(5, connectionEntity.username)
                // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false.
                statement.bindLong(6, if (connectionEntity.privateKey) 1L else 0L)
                statement.bindText(7, connectionEntity.password)
                // The provider is stored as its name in text, for example Provider.SFTP becomes
                // "SFTP". This when is exhaustive, so adding a Provider constant will not compile
                // until it is given a name here.
                val typeName = when (connectionEntity.type) {
                    Provider.FTP -> "FTP"
                    Provider.FTPS -> "FTPS"
                    Provider.SFTP -> "SFTP"
                }
                statement.bindText(8, typeName)
                statement.bindLong(9, if (connectionEntity.implicit) 1L else 0L)
                statement.bindLong(10, if (connectionEntity.utf8) 1L else 0L)
                statement.bindLong(11, if (connectionEntity.passive) 1L else 0L)
                statement.bindLong(12, if (connectionEntity.privateData) 1L else 0L)
                statement.bindText(13, connectionEntity.startDirectory)
                statement.bindLong(14, if (connectionEntity.safIntegration) 1L else 0L)
                statement.bindLong(15, if (connectionEntity.askPassword) 1L else 0L)
                return
            }
        }
    }

    /**
     * Typed entry point for connection rows that forwards to bind, so it writes the connection
     * columns only when classId falls to the else branch.
     */
    fun bindConnection(statement: SQLiteStatement, entity: ConnectionEntity) {
        bind(statement, entity)
    }

    /**
     * nullif(?, 0) turns a bound id of 0 into NULL, so a new entity gets its key from the database
     * when id is an integer primary key. A nonzero id such as 7 makes INSERT OR REPLACE overwrite
     * any existing row 7.
     */
    override fun createQuery(): String {
        return when (classId) {
            0 -> "INSERT OR REPLACE INTO `favourite_tbl` (`id`,`title`,`path`,`date`,`size`,`fileType`,`folderName`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `tbl_recent` (`id`,`name`,`path`,`size`,`date`,`type`,`recentTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `safe_folder_data` (`id`,`full_path`,`newPath`,`type`) VALUES (nullif(?, 0),?,?,?)"
            3 -> "INSERT OR REPLACE INTO `trash_data` (`id`,`full_path`,`newPath`,`type`) VALUES (nullif(?, 0),?,?,?)"
            else -> "INSERT OR REPLACE INTO `tbl_connection` (`id`,`title`,`server`,`port`,`username`,`privateKey`,`password`,`type`,`implicit`,`utf8`,`passive`,`privateData`,`startDirectory`,`safIntegration`,`askPassword`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
    }
}
