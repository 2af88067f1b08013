/*
 * ItemPresenterContract extends BasePresenterView for AllAppsDialog; ItemViewContract extends
 * BasePresenter for DialogPresenter.
 */
package app.launcher.appmenu;

import app.mvp.presenter.BasePresenter;
import app.mvp.view.BasePresenterView;

public class AppMenuContracts {
   /*接口回调模式的约定*/

   public interface ItemPresenterContract extends BasePresenterView {

   }

   public interface ItemViewContract extends BasePresenter {

   }
}
