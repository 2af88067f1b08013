/*
 * RxJava map step that remembers a category and page and hands each PagedListResponse to
 * WallpaperRepository.cacheMultiWallpaper, which stores a successful one under those values and
 * returns it unchanged.
 */
package app.repository;

import app.api.model.PagedListResponse;

import io.reactivex.functions.Function;

public final class MultiCacheMapper implements Function<PagedListResponse, PagedListResponse> {
  public MultiCacheMapper(int categoryId, long page) {
    this.categoryId = categoryId;
    this.page = page;
  }

  @Override
  public final PagedListResponse apply(PagedListResponse response) throws Exception {
    return WallpaperRepository.cacheMultiWallpaper(this.categoryId, this.page, (PagedListResponse) response);
  }

  public final int categoryId;
  public final long page;
}
