/*
 * Holds a list reply: the inherited code and message plus data, a CategoryItem list that stays
 * null until it is set.
 */
package app.api.model;

import app.ad.data.CategoryItem;

import java.util.List;

/**
 * <p/>
 * javabean/api模型/列表接口响应
 * <p/>
 *
 */
public class ListResponse extends BaseResponse {

    private List<CategoryItem> data;

    public List<CategoryItem> getData() {
        return data;
    }

    public void setData(List<CategoryItem> data) {
        this.data = data;
    }
}
