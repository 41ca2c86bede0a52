package app.trash

/**
 * Carries the trash repository as is; adds no behaviour of its own.
 */
class TrashRepositoryHolder(
    val trashRepository: repository.TrashRepository,
)
