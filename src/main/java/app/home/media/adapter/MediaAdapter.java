/*
 * Adapts the list of content rows into row holders chosen by each row's type code.
 * createItemViewHolder builds a holder for one of five MediaType codes, stores the latest holder
 * of each type in a field, and gives it the load listener. The getters expose those fields so the
 * fragment can deliver a row's page data to them. Any other code falls back to an app row holder
 * that is not stored.
 */
package app.home.media.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ad.data.ContentRow;
import app.home.media.item.MediaType;
import app.home.media.item2.AppRowHolder;
import app.home.media.item2.LiveShowcaseRowHolder;
import app.home.media.item2.MediaRowHolder;
import app.home.media.item2.MovieRowHolder;
import app.home.media.item2.MusicRowHolder;
import app.home.media.item2.NewsShowcaseRowHolder;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.SectionViewHolder;

public class MediaAdapter extends FilteredListAdapter<ContentRow> {

    /**
     * Passed to every holder created here, so each row can request its page through it.
     */
    public MediaRowHolder.LoadListener listener;

    /**
     * Each field holds the holder created last for its type, or null until one is created.
     */
    public AppRowHolder appViewHolder;
    public MovieRowHolder movieViewHolder;
    public MusicRowHolder musicViewHolder;
    public NewsShowcaseRowHolder newsViewHolder;
    public LiveShowcaseRowHolder liveViewHolder;

    public MediaAdapter(MediaRowHolder.LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeDefault(int pos) {
        // The row's type also serves as the view type; for example code 2 (FIVE_MOVIE) selects
        // MovieRowHolder in createItemViewHolder.
        return getItems().get(pos).getType();
    }

    @Override
    @Nullable
    public SectionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        if (MediaType.FIVE_APP.getCode() == viewType) {
            appViewHolder =  new AppRowHolder(parent, this, this.listener);
            return appViewHolder;
        }else if (MediaType.FIVE_MOVIE.getCode() == viewType) {
            movieViewHolder =  new MovieRowHolder(parent, this, this.listener);
            return movieViewHolder ;
        }else if (MediaType.FIVE_MUSIC.getCode() == viewType) {
            musicViewHolder =  new MusicRowHolder(parent, this, this.listener);
            return musicViewHolder;
        }else if (MediaType.THREE_NEWS.getCode() == viewType) {
            newsViewHolder =  new NewsShowcaseRowHolder(parent, this, this.listener);
            return newsViewHolder ;
        }else if (MediaType.THREE_LIVE.getCode() == viewType) {
            liveViewHolder =  new LiveShowcaseRowHolder(parent, this, this.listener);
            return liveViewHolder;
        }

        return new AppRowHolder(parent, this, this.listener);
    }

    public AppRowHolder getAppViewHolder() {
        return appViewHolder;
    }
    public MovieRowHolder getMovieViewHolder() {
        return movieViewHolder;
    }
    public MusicRowHolder getMusicViewHolder() {
        return musicViewHolder;
    }
    public LiveShowcaseRowHolder getLiveViewHolder() {
        return liveViewHolder;
    }
    public NewsShowcaseRowHolder getNewsViewHolder() {
        return newsViewHolder;
    }
}
