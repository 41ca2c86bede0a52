package connection

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.bootstrap.ActionFunction
import app.database2.AppDatabase
import app.database2.ConnectionInsertAdapter
import com.melvalio.example.ftp_client.core.enums.Provider
import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao
import com.melvalio.example.ftp_client.data.local.entity.ConnectionEntity
import consent.FileIcons
import kotlinx.coroutines.flow.Flow

class ConnectionDaoImpl(private val database: RoomDatabase) : ConnectionDao {

    private val helper = AppDatabase()

    internal val insertAdapter = ConnectionInsertAdapter(this)

    override suspend fun insert(con: ConnectionEntity) {
        // Writes run inside a transaction and not read-only. Kind 1 selects the insert-or-replace
        // path.
        performSuspending(database, false, true, ConnectionWriter(this, con, 1))
    }

    override suspend fun delete(connection: ConnectionEntity) {
        // Kind 0 selects the delete path, matched by the entity's id only.
        performSuspending(database, false, true, ConnectionWriter(this, connection, 0))
    }

    override fun get(): Flow<ConnectionEntity?> {
        val tables = arrayOf("tbl_connection")
        return FileIcons.createFlow(
            database,
            tables,
            ActionFunction(this),
        )
    }

    override suspend fun get(id: Int): ConnectionEntity? {
        // This lookup is read-only and runs outside a transaction.
        return performSuspending(database, true, false, ConnectionByIdQuery(id, this))
    }

    companion object {
        /**
         * Matching is exact and case-sensitive. An unknown value throws instead of falling back to
         * a default.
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
