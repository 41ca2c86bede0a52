/*
 * Narrows window layout updates to folding features for a downstream collector.
 */
package app.window

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

class FoldingFeatureCollector(
    private val downstream: FlowCollector<FoldingFeature>,
    private val owner: WindowLayoutHolder
) : FlowCollector<WindowLayoutInfo> {
    // Forwards only the first folding feature of each layout update
    override suspend fun emit(value: WindowLayoutInfo) {
        // A layout with no folding feature emits nothing, so downstream sees only fold updates.
        val feature = value.displayFeatures
            .firstNotNullOfOrNull { it as? FoldingFeature }
            ?: return
        downstream.emit(feature)
    }
}
