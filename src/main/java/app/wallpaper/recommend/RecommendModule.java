/*
 * An empty class declaring no fields, methods or annotations.
 */
package app.wallpaper.recommend;

public class RecommendModule {
}
