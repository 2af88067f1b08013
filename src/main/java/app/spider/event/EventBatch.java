/*
 * Groups a list of SpiderEventRecord entries under one topic string; both fields stay null until
 * their setters are called.
 */
package app.spider.event;

import java.io.Serializable;
import java.util.List;

public class EventBatch implements Serializable {

    private List<SpiderEventRecord> data;
    private String topic;

    public List<SpiderEventRecord> getData() {
        return data;
    }

    public String getTopic() {
        return topic;
    }

    public void setData(List<SpiderEventRecord> data) {
        this.data = data;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
