package app.api;

import app.api.model.ListResponse;
import app.api.model.PagedListResponse;
import app.api.model.TopicCategoryResponse;
import app.model.image.GlobalWallpaper;
import app.ad.data.WallpaperBean;
import e.a.y;

import java.io.File;
import java.util.List;

public interface FileStore {

    File getCacheDir();

    File getDownloadDir();

    y<GlobalWallpaper> getLatest();

    y<GlobalWallpaper> getLast();

    y<GlobalWallpaper> getCurrentItem();

    y<GlobalWallpaper> getFirst();

    y<GlobalWallpaper> getNext();

    y<Boolean> isSaved(GlobalWallpaper image);

    y<Boolean> isFavorite(GlobalWallpaper image);

    y<List<GlobalWallpaper>> getListPage(int pageIndex);

    y<ListResponse> getStatus();

    /**
     * Loads at most count items, starting after the given since value.
     */
    y<PagedListResponse> loadPageSince(long since, int count);

    y<TopicCategoryResponse> loadRange(int page, int count);

    y<Boolean> removeItem(GlobalWallpaper image);

    y<TopicCategoryResponse> loadSection(int page, int pageSize);

    /**
     * Deprecated; replaces the entire stored list.
     */
    @Deprecated
    void replaceAll(List<WallpaperBean> entityList);

    y<ListResponse> getSummary();
}
