/*
 * Room database whose generated subclass supplies the connection DAO through connectionDao.
 */
package com.melvalio.example.ftp_client.data.local;

import androidx.annotation.Keep;
import androidx.room.RoomDatabase;

import com.melvalio.example.ftp_client.data.local.dao.ConnectionDao;

@Keep
public abstract class FTPClientDatabase extends RoomDatabase {
    public abstract ConnectionDao connectionDao();
}
