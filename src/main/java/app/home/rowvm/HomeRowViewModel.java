/*
 * Wraps one HomeCommonRowEntity and lazily builds two cached lists from its items: the items cast
 * to a requested class, and those items mapped to view models through a Mapper. Any cast or
 * mapping that throws is swallowed, so that item simply drops out. The status code is the row
 * type, or the MediaType.UNKNOWN code when the type is null.
 */
package app.home.rowvm;

import androidx.annotation.NonNull;

import app.ui.adapter.Mapper;
import app.home.entity.HomeCommonRowEntity;
import app.home.entity.HomeItem;
import app.home.media.item.MediaType;
import app.model.ModelHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeRowViewModel extends ModelHolder<HomeCommonRowEntity>
{
    /**
     * Raw List caches: once non-null they are returned as they are, so a later call with a
     * different class or mapper still gets the first result.
     */
    private List itemList;
    private List itemVMList;
    private int nvaId;
    
    public HomeRowViewModel(@NonNull final HomeCommonRowEntity homeCommonRowEntity, final int nvaId) {
        super(homeCommonRowEntity);
        this.nvaId = nvaId;
    }
    
    @Override
    public int getStatusCode() {
        return this.getModel().getTypeOrDefault(MediaType.UNKNOWN.getCode());
    }
    
    // Built once and cached; items that are not of the requested class are skipped.
    public <T> List<T> getItemsAs(final Class<T> clazz) {
        if (this.itemList == null) {
            final List<HomeItem> items = ((HomeCommonRowEntity)this.getModel()).getItems();
            this.itemList = new ArrayList();
            if (items != null) {
                final Iterator<HomeItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    try {
                        // Class.cast returns null for a null element, so null items stay in the
                        // list as null entries.
                        this.itemList.add(clazz.cast(iterator.next()));
                    }
                    catch (Throwable t) {}
                }
            }
        }
        return this.itemList;
    }
    
    public <T, V> List<V> getItemViewModels(final Class<T> clazz, @NonNull final Mapper<T, V> mapper) {
        if (this.itemVMList == null) {
            final List<HomeItem> items = ((HomeCommonRowEntity)this.getModel()).getItems();
            this.itemVMList = new ArrayList();
            if (items != null) {
                final Iterator<HomeItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    try {
                        final HomeItem homeItem = iterator.next();
                        // Each item's own type is overwritten with the row type before mapping,
                        // which mutates the shared entity; a null row type clears it.
                        homeItem.setType(this.getModel().getType());
                        this.itemVMList.add(mapper.apply(clazz.cast(homeItem)));
                    }
                    catch (Throwable t) {}
                }
            }
        }
        return this.itemVMList;
    }
    
    public int getNvaId() {
        return this.nvaId;
    }
    
    public void setNvaId(final int nvaId) {
        this.nvaId = nvaId;
    }
}
