/*
 * Shows two rows. Each row holds a nested HomeAdapter filled with the same category list.
 */
package app.storage

import androidx.recyclerview.widget.RecyclerView
import app.core.ui.RecyclerBinder
import app.home.holder.HomeViewHolder
import home.model.HomeCategory
import home.ui.HomeAdapter

class StorageCategoryAdapter(
    val categories: List<HomeCategory> = emptyList()
) : RecyclerBinder() {

    override fun getItemCount(): Int = 2

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of other types are left unbound.
        if (holder !is HomeViewHolder) return
        // 새 어댑터에 카테고리 목록을 채운 뒤 RecyclerView에 연결합니다.
        val homeAdapter = HomeAdapter(holder.homeListener)
        homeAdapter.items.clear()
        homeAdapter.items.addAll(categories)
        homeAdapter.notifyDataSetChanged()
        holder.binding.recyclerView.adapter = homeAdapter
    }
}
