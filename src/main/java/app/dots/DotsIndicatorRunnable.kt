/*
 * A Runnable that acts on a BaseDotsIndicator. Mode 1 makes the number of dots match the adapter
 * count, resets their widths and rewires the page-change listener. Any other mode only calls
 * indicator.d().
 */
package app.dots

import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class DotsIndicatorRunnable(val indicator: BaseDotsIndicator, val mode: Int) : Runnable {
    private fun refereshDotCount() {
        indicator.d()
    }

    private fun refreshDotCount() {
        val dotsToAdd = indicator.a
        val adapter = indicator.g
        // The adapter must be non-null here, or the !! throws. With 3 dots and 5 pages,
        // indicator.a(i) is called twice; with 5 dots and 3 pages, indicator.f() is called twice.
        if (dotsToAdd.size < adapter!!.count) {
            val addCount = adapter.count - dotsToAdd.size
            for (i in 0 until addCount) {
                indicator.a(i)
            }
        } else if (dotsToAdd.size > adapter.count) {
            val removeCount = dotsToAdd.size - adapter.count
            for (i in 0 until removeCount) {
                indicator.f()
            }
        }
        indicator.e()
        for (dotView in dotsToAdd) DotsViewUtils.setWidth(indicator.d.toInt(), dotView)
        if (adapter.hasAdapter()) {
            // Old listeners are cleared before the new one from indicator.b() is added, so
            // callbacks don't pile up. The new one is then synced to the current item at offset 0.
            adapter.clearPageChangeListeners()
            val onPageChangeListener = indicator.b()
            adapter.addPageChangeListener(onPageChangeListener)
            onPageChangeListener.setPositionAndOffset(adapter.currentItem, 0f)
        }
    }

    override fun run() {
        if (mode == 1) {
            refreshDotCount()
        } else refereshDotCount()
    }
}
