/*
 * Exposes trash rows as a flow. Room's createFlow reruns its query block whenever trash_data is
 * invalidated, and the result is wrapped in TrashFlow.
 */
package app.trash

class TrashFlowProvider(
    val trashRepository: app.domain.repository.TrashRepository,
) {
    fun observeTrash(): TrashFlow {
        // Observes the "trash_data" table directly on the repository's database.
        val trashFlow = androidx.room.coroutines.createFlow(
            ((trashRepository as app.data.repository.TrashRepositoryImpl).trashDao as app.database2.TrashDao2).database,
            false,
            arrayOf("trash_data"),
            app.dispatch2.DefinitionDispatcher(12),
        )
        return TrashFlow(trashFlow)
    }
}
