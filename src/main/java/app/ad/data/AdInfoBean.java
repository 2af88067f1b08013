/*
 * Holds one advertisement record: id, end and create times, material link and type, title, status,
 * jump settings and two view counters. The public fields are read and written directly by
 * AdInfoBeanDao, while the getters and setters serve other callers. Equality and hashing go by id
 * alone, so a bean without an id is equal only to itself.
 */
package app.ad.data;

import app.jump.config.model.JumpConfig;
import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;

@Table
public class AdInfoBean implements Serializable {

    /**
     * The key column for AdInfoBeanDao and the only input to equals and hashCode, so changing it
     * while the bean sits in a HashSet or HashMap strands it in the wrong bucket.
     */
    @Column(primaryKey = true)
    public Integer id;

    @Column
    public Long endTime;
    @Column
    public Long createTime;
    // 资源地址
    @Column
    public String material_link;
    @Column
    public Integer material_type;
    public JumpConfig jump;
    @Column
    public String title;
    /**
     * The 0 default only holds for beans built in code; readFromCursor sets this to null when the
     * stored cell is NULL.
     */
    @Column
    public Integer status = 0;  // 广告状态
    @Column
    public String jumpConfigStr;
    @Column
    public Integer look_num;               // 总计浏览量
    @Column
    public Integer already_look_num;       // 已浏览的量
    public void setMaterialType(Integer material_type) {
        this.material_type = material_type;

    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Maps null to 0, so a bean whose counter was never set or was read as NULL reports 0.
     * getLookNum, by contrast, returns null in the same case.
     */
    public Integer getAlreadyLookNum() {
        return already_look_num == null ? 0 : already_look_num;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public JumpConfig getJump() {
        return jump;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AdInfoBean) {
            AdInfoBean item = (AdInfoBean) obj;
            if (this.id == null) {
                return false;
            }
            if (item.id == null) {
                return false;
            }
            return this.id.equals(item.id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: with an id the hash comes from it, so equal ids hash alike; without one
        // the identity hash is used, matching the identity-only equality above.
        return id == null ? super.hashCode() : id.hashCode();
    }

    public String getJumpConfigStr() {
        return jumpConfigStr;
    }

    public Integer getLookNum() {
        return look_num;
    }

    public String getMaterialLink() {
        return material_link;
    }

    public Integer getMaterialType() {
        return material_type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setAlreadyLookNum(Integer already_look_num) {
        this.already_look_num = already_look_num;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJump(JumpConfig jump) {
        this.jump = jump;
    }

    @Override
    public String toString() {
        return "AdInfoBean{" +
                "id=" + id +
                ", endTime=" + endTime +
                ", createTime=" + createTime +
                ", material_link='" + material_link + '\'' +
                ", material_type=" + material_type +
                ", jump=" + jump +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", jumpConfigStr='" + jumpConfigStr + '\'' +
                ", look_num=" + look_num +
                ", already_look_num=" + already_look_num +
                '}';
    }

    public void setJumpConfigStr(String jumpConfigStr) {
        this.jumpConfigStr = jumpConfigStr;
    }

    public void setLookNum(Integer look_num) {
        this.look_num = look_num;
    }

    public void setMaterialLink(String material_link) {
        this.material_link = material_link;
    }
}
