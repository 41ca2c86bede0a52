package app.data.repository

import app.database2.TrashDao
import app.domain.repository.TrashRepository

/**
 * Keeps the given TrashDao.
 */
class TrashRepositoryImpl(
    val trashDao: TrashDao
) : TrashRepository
