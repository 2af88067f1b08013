/*
 * ViewPager adapter that builds one PreviewImageView per path when a page is needed and removes it
 * from the container when the pager discards it. The created view itself serves as the page key,
 * which isViewFromObject compares by identity.
 */
package fastfile.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jalmezo.aslauncher.ui.view.PreviewImageView;

import java.util.List;

public class FilePreviewPagerAdapter extends PagerAdapter {
	private List<String> pathList;

	public FilePreviewPagerAdapter(List<String> pathList){
		this.pathList = pathList;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null list gives an empty pager rather than an error.
		return pathList == null ? 0 : pathList.size();
	}

	@NonNull
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PreviewImageView imageView = new PreviewImageView(container.getContext(), pathList.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		return view == object;
	}


}
