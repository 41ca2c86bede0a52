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
   /** Set when files changed elsewhere; the photo viewer checks and clears it on resume. */
   public boolean isChanged;
   // What CopyMoveViewModel keeps here: the three lists of a pending copy or move (source paths,
   // cloud targets, cloud items), the audio and thumbnail details, and the preview's album,
   // artist and folder.
   public ArrayList skippedItems;
   public ArrayList conflictItems;
   public ArrayList failedItems;
   public int fileCount;
   public ArrayList destinations;
   public Album source;
   public Artist target;
   public AudioFolder progressInfo;
   public int mode;
   public ArrayList selectedItems;
}
