/*
 * Performs one write for a ConnectionEntity on a Room connection, chosen by kind: 0 deletes the
 * row with the entity's id, and any other value inserts or replaces it. Nothing happens when the
 * entity is null, and each prepared statement is closed by use.
 */
package connection

import androidx.sqlite.SQLiteConnection
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity

class ConnectionWriter(
    private val dao: ConnectionDaoImpl,
    private val entity: ConnectionEntity?,
    private val kind: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> {
                with(dao) {
                    if (entity != null) {
                        val sql = "DELETE FROM `tbl_connection` WHERE `id` = ?"
                        connection.prepare(sql).use { statement ->
                            statement.bindLong(1, entity.id.toLong())

                            statement.step()
                        }
                        connection.prepare("SELECT changes()").use { statement ->
                            statement.step()
                            statement.getLong(0)
                        }
                    }
                }
            }
            else -> {
                with(dao) {
                    if (entity != null) {
                        // INSERT OR REPLACE overwrites a row with the same id; nullif stores an id
                        // of 0 as NULL, so SQLite picks the key when id is an integer primary key.
                        val sql = "INSERT OR REPLACE INTO `tbl_connection` (`id`,`title`,`server`,`port`,`username`,`privateKey`,`password`,`type`,`implicit`,`utf8`,`passive`,`privateData`,`startDirectory`,`safIntegration`,`askPassword`) VALUES " + "(nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                        connection.prepare(sql).use { statement ->
                            insertAdapter.bindConnection(statement, entity)
                            statement.step()
                        }
                    }
                }
            }
        }
    }
}
