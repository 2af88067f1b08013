/*
 * Serializable file record with a string id, an integer type code, name, path, a long time and
 * size text. The nested TypeCodes lists the integer codes 1 through 10.
 */
package app.ad.data;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;

/**
 * The Table annotation marks this class for the table mapping. Each field marked with Column becomes
 * a column, and id is the primary key.
 */
@Table
public class FastUploadFile implements Serializable {

  /**
   * Public fields with getters and setters, so they can be read either way. As primary key, id
   * must be unique per row.
   */
  @Column(primaryKey = true) public  String id;
  @Column public  int fType;
  @Column public  String name;
  @Column public  String filePath;
  /**
   * Primitive long, so an unset time is 0.
   */
  @Column public  long time;
  @Column public  String size;

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public int getFType() {
        return fType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }


    @Override
    public String toString() {
        return "FastUploadFileInfo{" +
                "id='" + id + '\'' +
                ", fType=" + fType +
                ", name='" + name + '\'' +
                ", filePath='" + filePath + '\'' +
                ", time=" + time +
                ", size='" + size + '\'' +
                '}';
    }

    /**
     * An inner, not static, class, but its fields are compile-time constants, so
     * FastUploadFile.TypeCodes.TYPE_CODE_1 needs no instance.
     */
    public class TypeCodes{
        public static final int TYPE_CODE_1 = 1;
        public static final int TYPE_CODE_2 = 2;
        public static final int TYPE_CODE_3 = 3;
        public static final int TYPE_CODE_4 = 4;
        public static final int TYPE_CODE_5 = 5;
        public static final int TYPE_CODE_6 = 6;
        public static final int TYPE_CODE_7 = 7;
        public static final int TYPE_CODE_8 = 8;
        public static final int TYPE_CODE_9 = 9;
        public static final int TYPE_CODE_10 = 10;
    }

}
