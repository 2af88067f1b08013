/*
 * RxJava map step holding a category and page. Each TopicCategoryResponse goes through
 * WallpaperRepository.cacheVideoSingle, which saves a successful one under the video key for that
 * category, page and language and returns it unchanged.
 */
package app.repository;

import app.api.model.TopicCategoryResponse;

import io.reactivex.functions.Function;

public final class VideoSingleCacheMapper implements Function<TopicCategoryResponse, TopicCategoryResponse> {
  public VideoSingleCacheMapper(int categoryId, int page) {
    this.categoryId = categoryId;
    this.page = page;
  }

  @Override
  public final TopicCategoryResponse apply(TopicCategoryResponse response) throws Exception {
    return WallpaperRepository.cacheVideoSingle(this.categoryId, this.page, (TopicCategoryResponse) response);
  }

  public final int categoryId;
  public final int page;
}
