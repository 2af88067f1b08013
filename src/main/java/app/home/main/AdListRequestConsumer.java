/*
 * RxJava consumer that, for each emitted value (cast to Long and otherwise unused), asks the
 * presenter injected into the wrapped MainFragment to request the ad list.
 */
package app.home.main;

import io.reactivex.functions.Consumer;

public final class AdListRequestConsumer implements Consumer {
    public final MainFragment presenter;

    public AdListRequestConsumer(MainFragment fragment) {
        this.presenter = fragment;
    }

    @Override
    public final void accept(Object value) {
        MainFragment fragment = this.presenter;
        Long tick = (Long) value;
        (fragment.presenter3).requestAdList();
    }
}
