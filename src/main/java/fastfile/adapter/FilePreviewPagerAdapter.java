package fastfile.adapter;

import android.view.View;
import android.view.ViewGroup;

import b.b.j0;
import b.j0.b.a_2;

import com.jalmezo.aslauncher.ui.view.PreviewImageView;

import java.util.List;

public class FilePreviewPagerAdapter extends a_2 {
	private List<String> pathList;

	public FilePreviewPagerAdapter(List<String> pathList){
		this.pathList = pathList;
	}

	@Override
	public void b(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int e() {
		return pathList == null ? 0 : pathList.size();
	}

	@j0
	@Override
	public Object j(ViewGroup container, int position) {
		PreviewImageView imageView = new PreviewImageView(container.getContext(), pathList.get(position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public boolean k(@j0 View view, @j0 Object object) {
		return view == object;
	}


}
