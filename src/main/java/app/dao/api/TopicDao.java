/*
 * SpiderEventRecord storage grouped by topic string: list, delete and count a topic's records,
 * plus the set of distinct topics.
 */
package app.dao.api;

import app.dao.BaseDao;
import app.spider.event.SpiderEventRecord;

import java.util.List;

public interface TopicDao extends BaseDao<SpiderEventRecord> {

    List<SpiderEventRecord> findByTopic(String topic) throws Exception;

    List<String> getAllTopics() throws Exception;

    void deleteByTopic(String topic) throws Exception;

    int countByTopic(String topic) throws Exception;
}
