/*
 * RxJava map step that applies AppListPresenter.applySortOrder to the list in place and passes the
 * same list on.
 */
package app.home.inject;

import io.reactivex.functions.Function;

import java.util.List;

public final class ApplyPositionsFunction implements Function {
    public static final ApplyPositionsFunction INSTANCE = new ApplyPositionsFunction();

    @Override
    public final Object apply(Object it) throws Exception {
        List list = (List) it;
        AppListPresenter.applySortOrder(list);
        return list;
    }
}
