package app.home.main;

import e.a.s0.g_2;

/**
 * Each emitted tick value is ignored; every emission simply asks the injected presenter to request
 * the ad list again.
 */
public final class AdListRequestConsumer implements g_2 {
    public final MainFragment presenter;

    public AdListRequestConsumer(MainFragment fragment) {
        this.presenter = fragment;
    }

    @Override
    public final void f(Object value) {
        MainFragment fragment = this.presenter;
        Long tick = (Long) value;
        (fragment.presenter3).requestAdList();
    }
}
