package app.main;

import app.ad.data.AppInfo;

import e.a.s0.o;

import java.util.List;

/**
 * Stateless, so the one shared INSTANCE can be reused in any stream.
 */
public final class LabelMapper implements o<List<AppInfo>, List<AppInfo>> {
    public static final LabelMapper INSTANCE = new LabelMapper();

    @Override
    public final List<AppInfo> apply(List<AppInfo> obj) throws Exception {
        List<AppInfo> labeled;
        labeled = MainPresenter2.applyLabels(obj);
        return labeled;
    }
}
