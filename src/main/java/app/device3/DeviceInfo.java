/*
 * Serializable holder for device identifiers and screen size, made only of plain getters and
 * setters with no validation or derived values, so whatever a caller sets is read back unchanged.
 */
package app.device3;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    /**
     * Height and width stay 0, and every string field stays null, until its setter runs; setters
     * accept any value, including negatives and null.
     */
    private int height;
    private int width;
    private String commonParams;
    private String deviceId;
    private String pushDeviceToken;
    private String uuId;
    private String vid;

    public String getCommonParams() {
        return commonParams;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getHeight() {
        return height;
    }

    public String getPushDeviceToken() {
        return pushDeviceToken;
    }

    public String getUuId() {
        return uuId;
    }

    public String getVid() {
        return vid;
    }

    public int getWidth() {
        return width;
    }

    public void setCommonParams(String commonParams) {
        this.commonParams = commonParams;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPushDeviceToken(String pushDeviceToken) {
        this.pushDeviceToken = pushDeviceToken;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
