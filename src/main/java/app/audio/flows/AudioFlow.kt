/*
 * Wraps a flow so that every value it emits goes to a SortingFlowCollector, built around the
 * downstream collector and the view model, before it reaches that collector. Each call to collect
 * starts a new collection of source.
 */
package app.audio.flows

import com.file.manager.file.organizer.file.explorer.manage.files.domain.model.Audio
import com.file.manager.file.organizer.file.explorer.manage.files.ui.activity.audio.AudioViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every upstream list of audios is passed to a SortingFlowCollector that wraps the downstream
 * collector, so collectors receive each list sorted by the saved sort type and order.
 */
class AudioFlow(val source: Flow<Any>, val viewModel: AudioViewModel) : Flow<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(SortingFlowCollector(collector, viewModel) as FlowCollector<Any>)
    }
}
