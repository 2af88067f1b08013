/*
 * Implements FastUploadFile queries. Deletes go through getCursorFactory() and reads go through
 * getMetadata(). Both methods catch and print every exception, so callers never see a failure.
 */
package app.dao.impl;

import app.ad.data.FastUploadFile;
import app.dao.BaseDaoImpl;
import app.dao.api.FileInfoDao;
import dbkit.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class FileInfoDaoImpl extends BaseDaoImpl<FastUploadFile> implements FileInfoDao {

    public FileInfoDaoImpl() {
        super(FastUploadFile.class);
    }


    @Override
    public void deleteByFilePath(String path) {
        try {
            getCursorFactory().where(QueryBuilder.eq("filePath", path)).delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<FastUploadFile> findByType(int type) {
        try {
            List<FastUploadFile> ret = getMetadata().where(QueryBuilder.eq("fType", type)).list();
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


}
