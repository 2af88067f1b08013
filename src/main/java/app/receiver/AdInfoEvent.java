/*
 * Event wrapping a list of AdInfoBean; the list stays null until set and is stored and returned by
 * reference.
 */
package app.receiver;

import app.ad.data.AdInfoBean;

import java.io.Serializable;
import java.util.List;

public class AdInfoEvent implements Serializable {

    private List<AdInfoBean> adInfoBeans;

    public List<AdInfoBean> getAdInfoBeans() {
        return adInfoBeans;
    }

    public void setAdInfoBeans(List<AdInfoBean> adInfoBeans) {
        this.adInfoBeans = adInfoBeans;
    }
}
