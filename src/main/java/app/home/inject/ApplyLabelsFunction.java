/*
 * RxJava map step that applies AppListPresenter.applyTitleLabels to the list in place and passes
 * the same list on.
 */
package app.home.inject;

import io.reactivex.functions.Function;

import java.util.List;

public final class ApplyLabelsFunction implements Function {
    public static final ApplyLabelsFunction INSTANCE = new ApplyLabelsFunction();

    @Override
    public final Object apply(Object it) throws Exception {
        List list = (List) it;
        AppListPresenter.applyTitleLabels(list);
        return list;
    }
}
