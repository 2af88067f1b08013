/*
 * A presenter for the app menu that keeps only a weak reference to its view, cast to
 * ItemPresenterContract, and creates a CloudRepository as its WeatherApi store.
 */
package app.launcher.appmenu;

import app.api.WeatherApi;
import app.mvp.view.BasePresenterView;
import app.repository.CloudRepository;

import java.lang.ref.WeakReference;

public class DialogPresenter extends app.player.ui.presenter.BasePresenter implements AppMenuContracts.ItemViewContract {

   private WeakReference<AppMenuContracts.ItemPresenterContract> listenerRef;
   public WeatherApi store;

   public DialogPresenter(BasePresenterView context) {
      // The cast throws ClassCastException if the view does not implement ItemPresenterContract.
      listenerRef = new WeakReference<>((AppMenuContracts.ItemPresenterContract) context);
      store = new CloudRepository();
   }
}
