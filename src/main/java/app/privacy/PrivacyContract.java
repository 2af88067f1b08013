/*
 * Pairs the presenter and view roles for the privacy screen: the presenter changes the selection
 * of guide items, and the view is told which item changed and whether the change was a select.
 */
package app.privacy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.guide.base.GuideViewFactory;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

import java.util.List;

public interface PrivacyContract {

    interface PrivacyPresenter extends BasePresenter{

        void updateItems(@NonNull List<GuideViewFactory> guideItems, boolean selected);
    }

    interface PrivacyView extends BasePresenterView {

        void showUpdatedItem(@Nullable GuideViewFactory item, boolean selected);
    }
}
