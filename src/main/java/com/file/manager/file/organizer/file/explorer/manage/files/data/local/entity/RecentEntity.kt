package com.file.manager.file.organizer.file.explorer.manage.files.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recently opened file, a row of tbl_recent; type holds a FileType name and recentTime the time
 * it was opened.
 */
@Entity(tableName = "tbl_recent")
data class RecentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val path: String,
    val size: Long,
    val date: Long,
    val type: String,
    val recentTime: Long,
)
