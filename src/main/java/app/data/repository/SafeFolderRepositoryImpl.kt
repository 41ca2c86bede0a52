package app.data.repository

import app.database2.SafeFolderDao
import app.domain.repository.SafeFolderRepository

/**
 * Keeps the given SafeFolderDao in a private field.
 */
class SafeFolderRepositoryImpl(
    private val safeFolderDataDao: SafeFolderDao
) : SafeFolderRepository
