/*
 * Holds one stored event: an autoincrement mId, an mTime string, a topic and a JSON string, mapped
 * to the spider_event_record table by its annotations and by SpiderEventRecordDao.
 */
package app.spider.event;

import java.io.Serializable;

import app.db.annotation.Column;
import app.db.annotation.Table;

@Table(tableName = "spider_event_record")
public class SpiderEventRecord implements Serializable {

    @Column(primaryKey = true, autoincrement = true)
    public int mId;
    @Column
    public String mTime;
    @Column
    public String topic;
    @Column
    public String strJson;

    /**
     * SpiderEventRecordDao.readFromCursor starts from this empty record and fills the fields one
     * by one.
     */
    public SpiderEventRecord() {
    }

    public SpiderEventRecord(String topic, String strJson) {
        this.topic = topic;
        this.strJson = strJson;
    }


    public String getStrJson() {
        return strJson;
    }

    public String getTopic() {
        return topic;
    }

    public void setStrJson(String strJson) {
        this.strJson = strJson;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
