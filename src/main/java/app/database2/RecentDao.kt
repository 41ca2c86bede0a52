package app.database2

/**
 * Recent files of tbl_recent; the queries run through RecentDao2's database and insert adapter.
 */
interface RecentDao
