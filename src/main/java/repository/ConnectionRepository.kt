/*
 * Deletes saved connections by id through the DAO.
 */
package repository

import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao

/**
 * The saved FTP/FTPS/SFTP connections; the view models read and write them through connectionDao.
 */
class ConnectionRepository(val connectionDao: ConnectionDao) {

    /**
     * Deletes the connection with this id; an id with no row deletes nothing.
     */
    suspend fun delete(id: Int) {
        // The row is loaded first because the DAO's delete takes the entity, not the id.
        val connection = connectionDao.get(id) ?: return
        connectionDao.delete(connection)
    }
}
