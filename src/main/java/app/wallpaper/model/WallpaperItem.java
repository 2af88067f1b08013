/*
 * Wraps a WallpaperBean through ModelHolder and adds two UI flags, selected and mounted, both
 * false until set. toggleSelect flips the selection in place. The mount flag is also a public
 * field, so it can be written without the setter.
 */
package app.wallpaper.model;

import androidx.annotation.NonNull;

import app.ad.data.WallpaperBean;
import app.model.ModelHolder;

public class WallpaperItem extends ModelHolder<WallpaperBean> {

    private boolean select;

    public boolean isMount;

    public WallpaperItem(@NonNull WallpaperBean model) {
        super(model);
    }

    public boolean isMount() {
        return isMount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setMount(boolean mount) {
        isMount = mount;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void toggleSelect() {
        select = !select;
    }
}
