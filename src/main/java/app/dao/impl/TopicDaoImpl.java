/*
 * Implements SpiderEventRecord storage by topic. Exceptions propagate. Reads narrow the selected
 * columns: findByTopic loads mTime, topic and strJson, getAllTopics loads only distinct topic
 * values, and countByTopic loads only mTime and counts the rows. Deletion goes through
 * getCursorFactory().
 */
package app.dao.impl;

import app.dao.BaseDaoImpl;
import app.dao.api.TopicDao;
import app.spider.event.SpiderEventRecord;
import app.sysinfo.CollectionUtils;
import base.callback.ItemCallback;
import dbkit.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class TopicDaoImpl extends BaseDaoImpl<SpiderEventRecord> implements TopicDao {
    public TopicDaoImpl() {
        super(SpiderEventRecord.class);
    }

    @Override
    public List<SpiderEventRecord> findByTopic(String topic) throws Exception {
        return getMetadata()
                .orderBy("mTime", true)
                .select("mTime", "topic", "strJson")
                .where(QueryBuilder.eq("topic", topic))
                .list();
    }

    @Override
    public List<String> getAllTopics() throws Exception {
        List<SpiderEventRecord> records = getMetadata().distinct(true).select("topic").list();
        final List<String> topics = new ArrayList<>();
        if (!CollectionUtils.isEmpty(records)) {
            CollectionUtils.forEach(records, new ItemCallback<SpiderEventRecord>() {
                @Override
                public void onItem(SpiderEventRecord item) {
                    topics.add(item.getTopic());
                }
            });
        }
        return topics;
    }

    @Override
    public void deleteByTopic(String topic) throws Exception {
        getCursorFactory().where(QueryBuilder.eq("topic", topic)).delete();
    }

    @Override
    public int countByTopic(String topic) throws Exception {
        // Loads one column per matching row and uses the list size as the count; an empty result
        // counts as 0.
        List<SpiderEventRecord> condition = getMetadata().select("mTime").where(QueryBuilder.eq("topic", topic)).list();
        return CollectionUtils.isEmpty(condition) ? 0 : condition.size();
    }


}
