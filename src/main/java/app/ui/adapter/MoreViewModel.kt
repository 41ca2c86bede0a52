/*
 * Holds the More screen's list state, derived by CategoryFlow from the catalog and its data
 * store's updates.
 */
package app.ui.adapter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.homecat.CategoryFlow
import app.homecat.HomeCatalog
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class MoreViewModel(moreViewUseCase: HomeCatalog) : ViewModel() {

    /**
     * Collection starts with the first subscriber and keeps running while viewModelScope lives;
     * readers see an empty list until the first emission.
     */
    val state: StateFlow<List<Any>> = CategoryFlow(arrayOf(moreViewUseCase.appDataStore.observe()), moreViewUseCase).stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        emptyList()
    )
}
