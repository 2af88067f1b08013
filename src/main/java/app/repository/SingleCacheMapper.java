/*
 * RxJava map step holding a category and page that passes each TopicCategoryResponse to
 * WallpaperRepository.cacheWallpaperSingle, which saves a successful response for that category,
 * page and language and returns it unchanged.
 */
package app.repository;

import app.api.model.TopicCategoryResponse;

import io.reactivex.functions.Function;

public final class SingleCacheMapper implements Function<TopicCategoryResponse, TopicCategoryResponse> {
  public SingleCacheMapper(int categoryId, int page) {
    this.categoryId = categoryId;
    this.page = page;
  }

  @Override
  public final TopicCategoryResponse apply(TopicCategoryResponse response) throws Exception {
    return WallpaperRepository.cacheWallpaperSingle(this.categoryId, this.page, (TopicCategoryResponse) response);
  }

  public final int categoryId;
  public final int page;
}
