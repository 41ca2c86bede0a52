/*
 * Room database that the library implements at build time. Each abstract getter hands out one DAO:
 * favorites, recent entries, trash or safe-folder data.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local;

import app.database2.FavoritesDao;
import app.database2.RecentDao;
import app.database2.SafeFolderDao;
import app.database2.TrashDao;

import androidx.room.RoomDatabase;

public abstract class FileManagerDatabase extends RoomDatabase {
    /**
     * The getter name does not match the type it returns: getFileDao yields FavoritesDao, and
     * getStorageDao yields RecentDao.
     */
    public abstract FavoritesDao getFileDao();

    public abstract RecentDao getStorageDao();

    public abstract TrashDao getTrashDao();

    public abstract SafeFolderDao getSafeFolderDao();
}
