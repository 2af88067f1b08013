/*
 * Declares storage for GlobalWallpaper items: two File directories, Rx getters named by position
 * (latest, last, current, first, next), saved and favourite checks answered as Boolean
 * observables, removal, and several paged loads. Apart from the directory getters and the
 * deprecated replaceAll, every call returns an Observable.
 */
package app.api;

import app.api.model.ListResponse;
import app.api.model.PagedListResponse;
import app.api.model.TopicCategoryResponse;
import app.model.image.GlobalWallpaper;
import app.ad.data.WallpaperBean;
import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface FileStore {

    File getCacheDir();

    File getDownloadDir();

    Observable<GlobalWallpaper> getLatest();

    Observable<GlobalWallpaper> getLast();

    Observable<GlobalWallpaper> getCurrentItem();

    Observable<GlobalWallpaper> getFirst();

    Observable<GlobalWallpaper> getNext();

    Observable<Boolean> isSaved(GlobalWallpaper image);

    Observable<Boolean> addFavorite(GlobalWallpaper image);

    Observable<List<GlobalWallpaper>> getListPage(int pageIndex);

    Observable<ListResponse> getStatus();

    /**
     * Paged by a long cursor plus a count, unlike loadRange and loadSection, which take a page
     * index and a size.
     */
    Observable<PagedListResponse> loadPageSince(long since, int count);

    Observable<TopicCategoryResponse> loadRange(int page, int count);

    Observable<Boolean> removeItem(GlobalWallpaper image);

    Observable<TopicCategoryResponse> loadSection(int page, int pageSize);

    @Deprecated
    void replaceAll(List<WallpaperBean> entityList);

    Observable<ListResponse> getSummary();
}
