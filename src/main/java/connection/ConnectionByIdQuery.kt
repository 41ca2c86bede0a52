/*
 * Loads one tbl_connection row by id into a ConnectionEntity, or returns null when no row matches.
 * The DAO hands an instance to Room's suspending runner, which calls invoke with an open SQLite
 * connection; the statement is prepared, bound, read at most once and closed within that call.
 */
package connection

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity

class ConnectionByIdQuery(
    private val connectionId: Int,
    dao: ConnectionDaoImpl,
) : (SQLiteConnection) -> ConnectionEntity? {
    override fun invoke(connection: SQLiteConnection): ConnectionEntity? {
        val sql = "SELECT * FROM tbl_connection WHERE id=?"
        val statement = connection.prepare(sql)
        try {
            // The id fills the single placeholder, which is position 1, as a 64-bit integer.
            statement.bindLong(1, connectionId.toLong())
            // Positions are looked up by name before stepping, so a missing column throws before
            // any row is read.
            val idColumnIndex = getColumnIndexOrThrow(statement, "id")
            val titleColumnIndex = getColumnIndexOrThrow(statement, "title")
            val serverColumnIndex = getColumnIndexOrThrow(statement, "server")
            val portColumnIndex = getColumnIndexOrThrow(statement, "port")
            val usernameColumnIndex = getColumnIndexOrThrow(statement, "username")
            val privateKeyColumnIndex = getColumnIndexOrThrow(statement, "privateKey")
            val passwordColumnIndex = getColumnIndexOrThrow(statement, "password")
            val typeColumnIndex = getColumnIndexOrThrow(statement, "type")
            val implicitColumnIndex = getColumnIndexOrThrow(statement, "implicit")
            val utf8ColumnIndex = getColumnIndexOrThrow(statement, "utf8")
            val passiveColumnIndex = getColumnIndexOrThrow(statement, "passive")
            val privateDataColumnIndex = getColumnIndexOrThrow(statement, "privateData")
            val startDirectoryColumnIndex = getColumnIndexOrThrow(statement, "startDirectory")
            val safIntegrationColumnIndex = getColumnIndexOrThrow(statement, "safIntegration")
            val askPasswordColumnIndex = getColumnIndexOrThrow(statement, "askPassword")
            // step() moves to the first result row and returns false when no row has this id,
            // which yields null; only that first row is read.
            return if (statement.step()) {
                // Flag columns hold integers and any nonzero value reads as true, e.g. privateKey
                // 0 gives false and 1 gives true; the type text goes through toProvider, which
                // throws for anything but FTP, FTPS or SFTP.
                ConnectionEntity(
                    statement.getLong(idColumnIndex).toInt(),
                    statement.getText(titleColumnIndex),
                    statement.getText(serverColumnIndex),
                    statement.getLong(portColumnIndex).toInt(),
                    statement.getText(usernameColumnIndex),
                    statement.getLong(privateKeyColumnIndex).toInt() != 0,
                    statement.getText(passwordColumnIndex),
                    ConnectionDaoImpl.toProvider(statement.getText(typeColumnIndex)),
                    statement.getLong(implicitColumnIndex).toInt() != 0,
                    statement.getLong(utf8ColumnIndex).toInt() != 0,
                    statement.getLong(passiveColumnIndex).toInt() != 0,
                    statement.getLong(privateDataColumnIndex).toInt() != 0,
                    statement.getText(startDirectoryColumnIndex),
                    statement.getLong(safIntegrationColumnIndex).toInt() != 0,
                    statement.getLong(askPasswordColumnIndex).toInt() != 0,
                )
            } else {
                null
            }
        } finally {
            // Closing in finally releases the statement even when a lookup or the provider
            // conversion throws.
            statement.close()
        }
    }
}
