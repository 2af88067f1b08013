/*
 * Paged wallpaper viewer for one wallpaper group. The group id and title come from the launching
 * intent, the first page is requested when the screen is first shown, and later pages are
 * requested as the content view scrolls. Every request goes through loadPage, which records the
 * page number so onShowRetry can repeat it, and results arrive in showData. The scroll position is
 * mirrored in countView as a position/total counter.
 */
package com.jalmezo.aslauncher.ui.wallpaper.multi;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.api.model.PagedResult;
import app.sysinfo.StringUtils;
import app.wallpaper.multi.MultiWallpaperContract;
import app.wallpaper.multi.MultiWallpaperPresenter;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.wallpaper.multi.view.MultiWallpaperContentView;

import javax.inject.Inject;

public class MultiWallpaperActivity extends BaseActivity implements MultiWallpaperContract.View {
    @Inject
    public MultiWallpaperPresenter presenter;

    public MultiWallpaperContentView contentView;

    public ZuiTextView countView;

    public ZuiTextView typeView;

    /**
     * Last page number requested. It is 0 until the first loadPage call, so a retry before then
     * requests page 0.
     */
    public long currentId;

    public String titleText;

    public int wallpaperId;

    /**
     * Group id used when the intent is missing or carries no id extra.
     */
    public final int defaultId = 999;

    /**
     * Lets the anonymous scroll listener reach the private loadPage; the int page number widens to
     * long.
     */
    public static void reloadPage(MultiWallpaperActivity activity, long page) {
        activity.loadPage(page);
    }

    private void initView() {
        this.typeView = findViewById(R.id.special_wallpaper_type_tv);
        this.countView = findViewById(R.id.special_wallpaper_count_tv);
        // The type label keeps its layout text when no title was passed.
        if (!StringUtils.isEmpty(this.titleText))
            this.typeView.setText(this.titleText);
        this.contentView = findViewById(R.id.special_wallpaper_rv);
        this.contentView.setInterceptEdge(true);
        this.contentView.setOnVerticalListContentScrollListener(new MultiWallpaperContentView.ScrollListener() {
            @Override
            public void onLastPageReached() {
            }

            @Override
            public void loadPage(int param1Int) {
                MultiWallpaperActivity.reloadPage(MultiWallpaperActivity.this, param1Int);
            }
        });
        this.contentView.setEdgeListener(new MultiWallpaperContentView.EdgeListener() {
            @Override
            public boolean onTopEdge() {
                return false;
            }

            @Override
            public boolean onBottomEdge() {
                return false;
            }

            @Override
            public boolean onLeftEdge() {
                return false;
            }

            @Override
            public void onPositionChanged(int param1Int) {
                if (MultiWallpaperActivity.this.countView != null) {
                    Object object;
                    TextView textView = MultiWallpaperActivity.this.countView;
                    // Builds a 1-based position over the total: position 4 with a total of 20
                    // gives "5/20".
                    String str = "%d%s%d";
                    Object[] arrayOfObject = new Object[3];
                    arrayOfObject[0] = param1Int + 1;
                    arrayOfObject[1] = "/";
                    if (MultiWallpaperActivity.this.contentView == null) {
                        object = "-";
                    } else {
                        object = MultiWallpaperActivity.this.contentView.getTotal();
                    }
                    arrayOfObject[2] = object;
                    textView.setText(String.format(str, arrayOfObject));
                }
            }

            @Override
            public boolean onRightEdge() {
                return false;
            }
        });
    }

    private void loadPage(long paramInt) {
        // While the presenter is missing, nothing is requested and currentId stays unchanged.
        if (this.presenter != null) {
            this.currentId = paramInt;
            this.presenter.loadData(paramInt, this.wallpaperId);
        }
    }

    @Override
    public void showData(PagedResult paramPagedResult) {
        if (this.contentView != null)
            this.contentView.setPageData(paramPagedResult);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_multi);
        getViewerComponent().injectMultiWallpaper(this);
        this.presenter.bind(this);
        // Both extras are read before initView, which uses titleText for the type label.
        this.wallpaperId = getIntent() == null ? defaultId : getIntent().getIntExtra("id", defaultId);
        this.titleText = getIntent() == null ? "" : getIntent().getStringExtra("title");
        initView();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();
        // Pages are requested starting at 1.
        loadPage(1L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onShowRetry(String paramString) {
        // Repeats the last requested page with the same group id.
        loadPage(this.currentId);
    }
}
