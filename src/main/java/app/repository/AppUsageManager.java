/*
 * Keeps analytics event records in a TopicDao keyed by topic and hands them to callers for upload.
 * reportEvent adds one record per call until a topic holds ten, then drains that topic into the
 * caller's list. uploadLogs drains every topic into EventBatch objects, and fetchInfo posts one
 * topic and message to the stat URL. The TopicDao belongs to each instance, while httpClient is
 * static and shared.
 */
package app.repository;

import app.api.AnalyticsApi;
import app.api.model.EmptyResponse;
import app.api2.ResponseDecoder;
import app.config.url.ApiConfig;
import app.dao.api.TopicDao;
import app.dao.impl.TopicDaoImpl;
import app.device.event.EventRegistry;
import app.rx.transform.RxTransformers;
import app.spider.event.EventBatch;
import app.spider.event.SpiderEventRecord;
import app.sysinfo.CollectionUtils;

import io.reactivex.Observable;

import java.util.List;

// Buffers stat events per topic in a local store and sends them to the stat server.
public class AppUsageManager implements AnalyticsApi {
  public static ResponseDecoder httpClient;
  private TopicDao store;
  public static final int MAX_RECENT_COUNT = 10;
  {
    // httpClient is static, so each construction replaces the client that fetchInfo uses for all
    // instances.
    httpClient = new ResponseDecoder();
    store = new TopicDaoImpl();
  }
  public static class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, which the first getInstance call triggers.
     */
    public static AppUsageManager INSTANCE = new AppUsageManager();

    private InstanceHolder() {}
  }
  public static AppUsageManager getInstance() {
    return InstanceHolder.INSTANCE;
  }
  // store the event; a full topic is moved into recordList instead
  @Override public void reportEvent(String packName, String channelList, List<SpiderEventRecord> recordList) {
    try {
      int count = store.countByTopic(packName);
      // Example: with 10 records stored for a topic, 10 + 1 > 10, so those 10 go into recordList
      // and the topic is cleared; the event passed in is not stored in that case. Any exception is
      // ignored.
      if (count + 1 > MAX_RECENT_COUNT) {
        List<SpiderEventRecord> records = store.findByTopic(packName);
        recordList.addAll(records);
        // delete.
        store.deleteByTopic(packName);
      } else {
        SpiderEventRecord record = new SpiderEventRecord(packName, channelList);
        store.insert(record);
      }
    } catch (Exception e) {
    }
  }
  // move the records of every stored topic into batches
  @Override public void uploadLogs(List<EventBatch> batches) {
    try {
      List<String> packs = store.getAllTopics();
      packs.toString();
      if (!CollectionUtils.isEmpty(packs)) {
        CollectionUtils.forEach(packs, p -> addRecordFor(batches, p));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void addRecordFor(List<EventBatch> batches, String p) {
    try {
      EventBatch batch = new EventBatch();
      batch.setTopic(p);
      List<SpiderEventRecord> records = store.findByTopic(p);
      batch.setData(records);
      // The batch is added only after the delete succeeds; if reading or deleting throws, that
      // topic stays stored for a later call, and the other topics are still processed.
      store.deleteByTopic(p);
      batches.add(batch);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public Observable<EmptyResponse> fetchInfo(String sub, String channelList) {
    String url = ApiConfig.buildStatUrl("");
    return httpClient.decode(url)
        .setPostMethod()
        .setSkipEncrypt(false)
        .setEnableCache(false)
        .addParameter("topic", sub)
        .addParameter("message", channelList)
        .toObservableByClass(EmptyResponse.class)
        .subscribeOn(EventRegistry.getFirstStream())
        .compose(RxTransformers.singleTransformer());
  }
}
