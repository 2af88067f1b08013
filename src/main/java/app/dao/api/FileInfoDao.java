/*
 * Queries on FastUploadFile rows: delete by file path and list by type.
 */
package app.dao.api;

import app.ad.data.FastUploadFile;
import app.dao.BaseDao;

import java.util.List;

public interface FileInfoDao extends BaseDao<FastUploadFile> {


    void deleteByFilePath(String path);

    List<FastUploadFile> findByType(int type);

}
