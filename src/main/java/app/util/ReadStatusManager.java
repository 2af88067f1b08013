/*
 * Keeps per-record read state and publishes the visible records. loadUnreadList reads every record
 * from JumpRecordDao, drops hidden ones, parses each record's stored jump-config JSON with Gson,
 * and posts the result on the EventBus inside one shared AdInfoEvent. markRead and markHidden
 * change a record's status, save it, and trigger that reload.
 */
package app.util;

import app.ad.data.AdInfoBean;
import app.dao.api.JumpRecordDao;
import app.dao.impl.JumpRecordDaoImpl;
import app.jump.config.model.JumpConfig;
import app.json.adapter.GsonProvider;
import app.receiver.AdInfoEvent;
import c.n.d.rx.EventBus;
import app.spider.event.ReadStatus;

import java.util.ArrayList;
import java.util.List;

public class ReadStatusManager {
    public JumpRecordDao dataSource = new JumpRecordDaoImpl();
    public AdInfoEvent eventSender=new AdInfoEvent();

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first touched, which is the first
     * getInstance call.
     */
    public static class SingletonHolder {
        public static ReadStatusManager INSTANCE = new ReadStatusManager();
    }

    public static ReadStatusManager getInstance() {
        return ReadStatusManager.SingletonHolder.INSTANCE;
    }

    public void loadUnreadList() {
        ArrayList<AdInfoBean> list = new ArrayList<>();
        // An exception ends the loop, but the list collected so far is still posted, so a bad
        // record truncates the list instead of suppressing the event.
        try {
            List<AdInfoBean> jumpRecordBeans = dataSource.loadAll();
            for (AdInfoBean adInfo:jumpRecordBeans) {
                String msg = adInfo.getStatus()+ "  " + adInfo.getId();
                // Only the HIDE status is filtered out; READED records stay in the posted list.
                if (adInfo.getStatus() == ReadStatus.HIDE.code) {
                    continue;
                }
                String rule = adInfo.getJumpConfigStr();
                JumpConfig routerInfo = GsonProvider.getGson().fromJson(rule, JumpConfig.class);
                adInfo.setJump(routerInfo);
                list.add(adInfo);
            }
        } catch (Exception e) {
        }
        // eventSender is a single shared object, so each post carries the same event instance with
        // its list replaced.
        eventSender.setAdInfoBeans(list);
        EventBus.getInstance().post(eventSender);
    }

    /**
     * 隐藏标记
     */
    public void markHidden(Integer id) {
        try {
            AdInfoBean jumpRecord = dataSource.findById(id);
            if (jumpRecord != null) {
                jumpRecord.setStatus(ReadStatus.HIDE.code);
                dataSource.updateStatus(jumpRecord);
                loadUnreadList();
            }
        } catch (Exception e) {

        }

    }

    public void markRead(Integer id) {
        try {
            AdInfoBean jumpRecord = dataSource.findById(id);
            if (jumpRecord != null) {
                jumpRecord.setStatus(ReadStatus.READED.code);
                // Each read raises alreadyLookNum by one before the record is saved.
                jumpRecord.setAlreadyLookNum(jumpRecord.getAlreadyLookNum() + 1);
                dataSource.updateStatus(jumpRecord);
                // Once the count reaches lookNum the record is hidden; for example, lookNum 3
                // hides it on the third read. Below that limit the record is saved but no list is
                // posted.
                if (jumpRecord.getAlreadyLookNum() >= jumpRecord.getLookNum()) {
                    ReadStatusManager.getInstance().markHidden(jumpRecord.getId());
                    loadUnreadList();
                }
            }
        } catch (Exception e) {

        }
    }


}
