/*
 * Binds one received-file row. On each bind it takes the FastUploadFile at the holder's position
 * from the shared FileFastDataList, fills in the name, size and date text, and picks an icon from
 * the record's fType. The open and delete buttons route taps through their click listeners into
 * onClick, which forwards the current item to the FileFastListener the factory sets. Holders are
 * reused, so item and iconResId are overwritten on every bind and the icon view is cleared first.
 */
package fastfile.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.ad.data.FastUploadFile;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.touch.DebounceClickListener;
import app.util.FileFormatter;
import app.util.ImageLoader;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

import java.io.File;

public class FileFastViewHolder extends SectionViewHolder implements View.OnFocusChangeListener, View.OnTouchListener{

	/**
	 * The factory sets this right after construction; while it is null, onClick ignores taps.
	 */
	private FileFastListener listener;
	public FastUploadFile item;
	/**
	 * This value is kept across binds. An fType with no case below leaves whatever drawable the
	 * previous bind chose, starting from this background shape.
	 */
	private int iconResId = R.drawable.shape_activity_file_fast_item_bg_r20;
	private ZuiTextView titleView;
	private ZuiTextView timeView;
	private ZuiTextView sizeView;
	private ZuiTextView openView;
	private ZuiTextView deleteView;
	private ZuiImageView iconView;

	private FileFastDataList dataList;

	public FileFastViewHolder(ViewGroup parent, FileFastDataList filterLists) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_file_fast, parent, false));
		this.dataList = filterLists;

		iconView = itemView.findViewById(R.id.adapter_file_fast_info_fiv);
		titleView = itemView.findViewById(R.id.adapter_file_fast_info_title_ftv);
		timeView = itemView.findViewById(R.id.adapter_file_fast_info_time_ftv);
		sizeView = itemView.findViewById(R.id.adapter_file_fast_info_size_ftv);

		openView = itemView.findViewById(R.id.adapter_file_fast_open_ftv);
		openView.setOnFocusChangeListener(this);
		// Both buttons share onClick, which tells them apart by view id.
		openView.setOnClickListener(new DebounceClickListener(v -> onClick(v)));
		openView.setOnTouchListener(this);
		deleteView = itemView.findViewById(R.id.adapter_file_fast_delete_ftv);
		deleteView.setOnFocusChangeListener(this);
		deleteView.setOnClickListener(new DebounceClickListener(v -> onClick(v)));
		deleteView.setOnTouchListener(this);
	}

	/**
	 * Hands over the item bound at the time of the tap, not at construction, and picks onDelete or
	 * onOpen by the tapped view's id.
	 */
	private void onClick(View view) {
		if (listener == null) {
			return;
		}
		switch (view.getId()) {
			case R.id.adapter_file_fast_delete_ftv:
				listener.onDelete(view, item);
				break;
			case R.id.adapter_file_fast_open_ftv:
				listener.onOpen(view, item);
		}
	}

	@Override
	public void onBindViewHolder(SectionViewHolder holder, BindInfo info) {
		// Reads the shared data list at the position given by getSeizePosition(), so the list must
		// hold an item at that index when binding runs.
		this.item = dataList.getItems().get(getSeizePosition().getPosition());
		titleView.setText(item.getName());
		// The labels come from string resources, and each value is concatenated after its label;
		// the date goes through FileFormatter.
		sizeView.setText(ResourceUtils.getString(R.string.activity_file_fast_item_size) + item.getSize());
		timeView.setText(ResourceUtils.getString(R.string.activity_file_fast_item_date) + FileFormatter.getInstance().formatDate(item.getTime()));

		// Both the background and the bitmap are cleared, because a recycled holder may still show
		// the previous row's image or type drawable.
		iconView.setBackgroundResource(0);
		iconView.setImageBitmap(null);

		// Types 2 and 5 both map to the generic drawable here, but for type 2 the file itself is
		// loaded below instead.
		int fType = item.getFType();
		switch (fType) {
			case 5:
				iconResId = R.drawable.file_type_normal;
				break;
			case 4:
				iconResId = R.drawable.file_type_mp3;
				break;
			case 3:
				iconResId = R.drawable.file_type_video;
				break;
			case 1:
				iconResId = R.drawable.file_type_apk;
				break;
			case 10:
				iconResId = R.drawable.file_type_txt;
				break;
			case 7:
				iconResId = R.drawable.file_type_xls;
				break;
			case 9:
				iconResId = R.drawable.file_type_pdf;
				break;
			case 6:
				iconResId = R.drawable.file_type_doc;
				break;
			case 8:
				iconResId = R.drawable.file_type_ppt;
				break;
			case 2:
				iconResId = R.drawable.file_type_normal;
				break;
			default:
				break;
		}

		// 类型 2 直接加载文件本身作为图标
		if (fType == 2) {
			ImageLoader.loadImage(new File(item.getFilePath()), iconView);
		} else {
			iconView.setBackgroundResource(iconResId);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	public interface FileFastListener {
		void onDelete(View view, FastUploadFile item);
		void onOpen(View view, FastUploadFile item);
	}


	/**
	 * Calls onClick on finger lift only for a view that has no click listeners. Both buttons get
	 * one in the constructor, so their taps go through the click path instead. Returning false
	 * leaves the event to the view's normal touch handling.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		try {
			if (event.getAction() == MotionEvent.ACTION_UP && !view.hasOnClickListeners()) {
				onClick(view);
			}
		} catch (Exception e) {

		}
		return false;
	}

	public void setListener(FileFastListener listener) {
		this.listener = listener;
	}
}
