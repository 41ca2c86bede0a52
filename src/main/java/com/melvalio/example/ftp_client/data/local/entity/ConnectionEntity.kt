package com.melvalio.example.ftp_client.data.local.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melvalio.example.ftp_client.core.enums.Provider

/**
 * One saved FTP/FTPS/SFTP connection, a row of tbl_connection; the fields follow the table's
 * columns in order.
 */
@Keep
@Entity(tableName = "tbl_connection")
data class ConnectionEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String,
    val server: String,
    val port: Int,
    val username: String,
    val privateKey: Boolean,
    val password: String,
    val type: Provider,
    val implicit: Boolean,
    val utf8: Boolean,
    val passive: Boolean,
    val privateData: Boolean,
    val startDirectory: String,
    val safIntegration: Boolean,
    val askPassword: Boolean,
)
