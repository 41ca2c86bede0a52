package app.database2

/**
 * Files moved to the recycle bin (trash_data); the queries run through TrashDao2's database and
 * insert adapter.
 */
interface TrashDao
