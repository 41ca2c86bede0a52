package recent

import app.domain.repository.FileRepository

/**
 * Keeps the recent-files repository; it declares no operations of its own.
 */
class FileListUseCase(val repository: FileRepository)
