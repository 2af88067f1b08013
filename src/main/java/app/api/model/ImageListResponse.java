/*
 * Holds an image list reply: code and message plus imgs, a public WallpaperBean list that is also
 * reachable through accessors.
 */
package app.api.model;

import app.ad.data.WallpaperBean;

import java.util.List;

/**
 * <p/>
 * 图片列表接口的响应数据
 * <p/>
 *
 */
public class ImageListResponse extends BaseResponse {

    public List<WallpaperBean> imgs;

    public List<WallpaperBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<WallpaperBean> imgs) {
        this.imgs = imgs;
    }
}
