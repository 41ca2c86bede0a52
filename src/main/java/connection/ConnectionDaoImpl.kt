/*
 * Room data access for tbl_connection: writes run through ConnectionWriter and single reads
 * through ConnectionByIdQuery, each passed to Room's performSuspending, while the full list is a
 * Flow that re-queries whenever the table changes. The companion maps stored provider text back to
 * the Provider enum.
 */
package connection

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.bootstrap.ActionFunction
import app.database2.EntityChangeAdapter as AppDatabase
import app.database2.DaoInsertAdapter as ConnectionInsertAdapter
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class ConnectionDaoImpl(private val database: RoomDatabase) : ConnectionDao {

    private val helper = AppDatabase()

    internal val insertAdapter = ConnectionInsertAdapter(this)

    override suspend fun insert(con: ConnectionEntity) {
        // Runs as a write (read-only false) inside a transaction; kind 1 makes ConnectionWriter
        // insert or replace the row.
        performSuspending(database, false, true, ConnectionWriter(this, con, 1))
    }

    override suspend fun delete(connection: ConnectionEntity) {
        // Kind 0 selects the delete path in ConnectionWriter.
        performSuspending(database, false, true, ConnectionWriter(this, connection, 0))
    }

    override fun get(): Flow<List<ConnectionEntity>> {
        val tables = arrayOf("tbl_connection")
        return createFlow(
            database,
            false,
            tables,
            // Each emission reads the whole table as a list of connections.
            @Suppress("UNCHECKED_CAST")
            (ActionFunction(this) as (SQLiteConnection) -> List<ConnectionEntity>),
        )
    }

    override suspend fun get(id: Int): ConnectionEntity? {
        // Read-only and without a transaction; gives null when no row has this id.
        return performSuspending(database, true, false, ConnectionByIdQuery(id, this))
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Matching is exact and case-sensitive, so "ftp" in lower case throws
         * IllegalArgumentException.
         */
        fun toProvider(value: String): Provider {
            return when (value) {
                "FTP" -> Provider.FTP
                "FTPS" -> Provider.FTPS
                "SFTP" -> Provider.SFTP
                else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
            }
        }
    }
}
