package app.data.repository

import app.database2.TrashDao
import app.domain.repository.TrashRepository

/**
 * Keeps the given TrashDao in a private field.
 */
class TrashRepositoryImpl(
    private val trashDao: TrashDao
) : TrashRepository
