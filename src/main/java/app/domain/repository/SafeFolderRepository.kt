/*
 * Contract with one suspending call that clears every safe-folder record.
 */
package app.domain.repository

/**
 * The files hidden in the safe folder, kept in safe_folder_data.
 */
interface SafeFolderRepository {
    suspend fun deleteAll()
}
