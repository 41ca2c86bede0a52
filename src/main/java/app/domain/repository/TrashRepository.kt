package app.domain.repository

/**
 * The files moved to the recycle bin, kept in trash_data.
 */
interface TrashRepository
