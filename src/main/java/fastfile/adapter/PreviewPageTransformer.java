/*
 * Page transformer for the preview pager that keeps neighbouring pages pinned in place and
 * cross-fades them instead of sliding them.
 */
package fastfile.adapter;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// 控制ViewPager图片的显示效果和移动动画实现类
public class PreviewPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_ALPHA = 0.0f;
	
	@Override
	public void transformPage(View page, float position) {
		int width = page.getWidth();

		if (position < -1) { // [-Infinity,-1)

			// This page is way off-screen to the left.
			page.setAlpha(MIN_ALPHA);
		} else if (position <= 1) { // [-1,1]
			// Shifting by -position * width cancels the pager's own scroll, so the page stays put.
			// At position 0.5 the page moves left by half its width while its alpha drops to 0.5.
			if (position < 0) {
				page.setTranslationX(-position * width);
			} else {
				page.setTranslationX(width);
				page.setTranslationX(-position * width);
			}

			// Fade the page relative to its position.
			page.setAlpha(Math.max(MIN_ALPHA, 1 - Math.abs(position)));
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			page.setAlpha(MIN_ALPHA);
		}

	}
}
