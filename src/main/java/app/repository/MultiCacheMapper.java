package app.repository;

import app.api.model.PagedListResponse;

import io.reactivex.functions.Function;

/**
 * Caches a successful multi-wallpaper page, then passes the response on. The page is a long to
 * match loadPageSince.
 */
public final class MultiCacheMapper implements Function {
  public MultiCacheMapper(int categoryId, long page) {
    this.categoryId = categoryId;
    this.page = page;
  }

  @Override
  public final Object apply(Object response) throws Exception {
    // The cast throws if the stream carries any other type.
    return WallpaperRepository.cacheMultiWallpaper(this.categoryId, this.page, (PagedListResponse) response);
  }

  public final int categoryId;
  public final long page;
}
