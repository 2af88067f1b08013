/*
 * Holds a reply whose payload is a list of plain strings, wrapped in StringListData under data;
 * both levels stay null until they are set.
 */
package app.api.model;

import java.util.List;

public class StringListResponse extends BaseResponse {

    private StringListData data;

    public StringListData getData() {
        return data;
    }

    public void setData(StringListData data) {
        this.data = data;
    }

    public static class StringListData {

        private List<String> items;

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }
    }
}
