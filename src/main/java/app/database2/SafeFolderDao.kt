package app.database2

/**
 * Files moved into the safe folder (safe_folder_data); the queries run through SafeFolderDao2's
 * database and insert adapter.
 */
interface SafeFolderDao
