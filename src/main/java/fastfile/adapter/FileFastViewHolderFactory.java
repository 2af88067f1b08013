/*
 * Creates FileFastViewHolder instances for the section list. Each holder gets the shared data list
 * and the same FileFastListener, so every row reports its open and delete taps to one place.
 */
package fastfile.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

public class FileFastViewHolderFactory extends ItemBinder {

	private FileFastDataList dataList;

	private FileFastViewHolder.FileFastListener listener;

	public FileFastViewHolderFactory(Context context, FileFastDataList dataList, FileFastViewHolder.FileFastListener listener) {
		super(context);
		this.dataList = dataList;
		this.listener = listener;
	}

	@Override
	public SectionViewHolder createViewHolder(ViewGroup parent) {
		FileFastViewHolder holder = new FileFastViewHolder(parent, dataList);
		holder.setListener(listener);
		return holder;
	}
}
