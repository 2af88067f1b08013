/*
 * Adapts MainPresenter2.applyLabels to an RxJava Function so it can sit in a map step. The list it
 * returns is the same list it was given, with type and name changed in place.
 */
package app.main;

import app.ad.data.AppInfo;

import io.reactivex.functions.Function;

import java.util.List;

public final class LabelMapper implements Function<List<AppInfo>, List<AppInfo>> {
    public static final LabelMapper INSTANCE = new LabelMapper();

    @Override
    public final List<AppInfo> apply(List<AppInfo> obj) throws Exception {
        List<AppInfo> labeled;
        labeled = MainPresenter2.applyLabels(obj);
        return labeled;
    }
}
