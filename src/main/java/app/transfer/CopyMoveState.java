package app.transfer;

import app.model.Album;
import app.model.Artist;
import app.model.AudioFolder;

import com.file.manager.file.organizer.file.explorer.manage.files.core.enums.CopyMoveType;

import java.util.ArrayList;

/**
 * Plain mutable holder with public, unsynchronized fields; the list fields start null and
 * storageType starts as INTERNAL_STORAGE.
 */
public final class CopyMoveState {
   public int overwrite;
   public ArrayList selectedFiles;
   public boolean finished;
   public ArrayList mCopiedFiles;
   public int progress;
   public ArrayList mFailedFiles;
   public ArrayList mSkippedFiles;
   public ArrayList mPendingFiles;
   public boolean endNotificationShown;
   public Artist artist;
   public Album album;
   public AudioFolder audioFolder;
   public CopyMoveType storageType = CopyMoveType.INTERNAL_STORAGE;
}
