/*
 * Passes the whole path list to the repository in one suspending call.
 */
package recent

import app.domain.repository.FileRepository

/**
 * Removes the recent-file rows of the given paths.
 */
class DeleteRecentByPathUseCase(val repository: FileRepository) {

    suspend operator fun invoke(paths: List<String>) {
        repository.deleteRecentPaths(paths)
    }
}
