package app.privacy;

import b.b.j0;
import b.b.k0;

import app.guide.base.GuideViewFactory;

import com.launcher.support.mvp.presenter.Presenter;
import com.launcher.support.mvp.view.BasePresenterView;

import java.util.List;

/**
 * Privacy screen contract, where updateItems reports back through showUpdatedItem.
 */
public interface PrivacyContract {

    interface PrivacyPresenter extends Presenter{

        void updateItems(@j0 List<GuideViewFactory> guideItems, boolean selected);
    }

    interface PrivacyView extends BasePresenterView {

        /**
         * The item may be null when no item changed or when the update failed.
         */
        void showUpdatedItem(@k0 GuideViewFactory item, boolean selected);
    }
}
