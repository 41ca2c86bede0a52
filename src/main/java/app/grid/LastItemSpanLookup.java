package app.grid;

import androidx.recyclerview.widget.GridLayoutManager;

import app.album.AlbumAdapterHolderB;

public final class LastItemSpanLookup extends GridLayoutManager.SpanSizeLookup
{
	public final AlbumAdapterHolderB adapter;

	public LastItemSpanLookup(AlbumAdapterHolderB adapter)
	{
		this.adapter = adapter;
	}

	///The last item of an odd-sized list spans two columns.
	@Override
	public int getSpanSize(int position)
	{
		int size = adapter.items.size();
		// Example: with 5 items, position 4 gets span 2 and every other position gets 1.
		if (position == (size - 1) && (size % 2 == 1)) return 2;
		return 1;
	}
}
