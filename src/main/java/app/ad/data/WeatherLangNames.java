/*
 * Holds localized display labels for the twelve months, the seven weekdays and five weather
 * readings (temperature, humidity, speed, degree, visibility), filled from JSON by Gson using the
 * short keys in each @SerializedName. Only the five reading getters turn a value that
 * StringUtils.isEmpty reports as empty into "", so text can be built from them directly. Month and
 * weekday getters return the stored field unchanged, which stays null when its key is absent from
 * the JSON.
 */
package app.ad.data;

import app.sysinfo.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WeatherLangNames implements Serializable{
    /**
     * Month labels are read from the keys "Jan" to "Dec", not from the Java field names, so
     * renaming a field does not change the JSON it reads.
     */
    @SerializedName("Jan")
    private String janName;
    @SerializedName("Feb")
    private String febName;
    @SerializedName("Mar")
    private String marName;
    @SerializedName("Apr")
    private String aprName;
    @SerializedName("May")
    private String mayName;
    @SerializedName("Jun")
    private String junName;
    @SerializedName("Jul")
    private String julName;
    @SerializedName("Aug")
    private String augName;
    @SerializedName("Sep")
    private String sepName;
    @SerializedName("Oct")
    private String octName;
    @SerializedName("Nov")
    private String novName;
    @SerializedName("Dec")
    private String decName;
    /**
     * Weekday labels use the keys "Mon" to "Sun"; like the months, their getters do no empty
     * check.
     */
    @SerializedName("Mon")
    private String monName;
    @SerializedName("Tue")
    private String tueName;
    @SerializedName("Wed")
    private String wedName;
    @SerializedName("Thu")
    private String thuName;
    @SerializedName("Fri")
    private String friName;
    @SerializedName("Sat")
    private String satName;
    @SerializedName("Sun")
    private String sunName;
    /**
     * Labels for weather readings; the getters of these five fields alone replace an empty value
     * with "".
     */
    @SerializedName("temp")
    private String tempName;
    @SerializedName("humidity")
    private String humidityName;
    @SerializedName("speed")
    private String speedName;
    @SerializedName("deg")
    private String degName;
    @SerializedName("visibility")
    private String visibilityName;
    private String wind;//风

    /**
     * Returns "" rather than the stored value whenever StringUtils.isEmpty is true for it;
     * otherwise returns tempName as is.
     */
    public String getTempName() {
        if (StringUtils.isEmpty(tempName)) {
            return "";
        }
        return tempName;
    }

    /**
     * Returns the raw weekday label, possibly null if "Thu" was missing from the input.
     */
    public String getThuName() {
        return thuName;
    }

    public String getTueName() {
        return tueName;
    }

    public String getVisibilityName() {
        if (StringUtils.isEmpty(visibilityName)) {
            return "";
        }
        return visibilityName;
    }

    public String getWedName() {
        return wedName;
    }

    public String getWind() {
        return wind;
    }

    public void setAprName(String aprName) {
        this.aprName = aprName;
    }

    public void setAugName(String augName) {
        this.augName = augName;
    }

    public void setDecName(String decName) {
        this.decName = decName;
    }

    public void setDegName(String degName) {
        this.degName = degName;
    }

    public void setFebName(String febName) {
        this.febName = febName;
    }

    public void setFriName(String friName) {
        this.friName = friName;
    }

    public void setHumidityName(String humidityName) {
        this.humidityName = humidityName;
    }

    public void setJanName(String janName) {
        this.janName = janName;
    }

    public void setJulName(String julName) {
        this.julName = julName;
    }

    public String getAprName() {
        return aprName;
    }

    public void setJunName(String junName) {
        this.junName = junName;
    }

    public String getAugName() {
        return augName;
    }

    public String getDecName() {
        return decName;
    }

    public void setMarName(String marName) {
        this.marName = marName;
    }

    public String getDegName() {
        if (StringUtils.isEmpty(degName)) {
            return "";
        }
        return degName;
    }

    public void setMayName(String mayName) {
        this.mayName = mayName;
    }

    public String getFebName() {
        return febName;
    }

    public String getFriName() {
        return friName;
    }

    public void setMonName(String monName) {
        this.monName = monName;
    }

    public String getHumidityName() {
        if (StringUtils.isEmpty(humidityName)) {
            return "";
        }
        return humidityName;
    }

    public String getJanName() {
        return janName;
    }

    public String getJulName() {
        return julName;
    }

    public void setNovName(String novName) {
        this.novName = novName;
    }

    public String getJunName() {
        return junName;
    }

    public void setOctName(String octName) {
        this.octName = octName;
    }

    public void setSatName(String satName) {
        this.satName = satName;
    }

    public String getMarName() {
        return marName;
    }

    public void setSepName(String sepName) {
        this.sepName = sepName;
    }

    public void setSpeedName(String speedName) {
        this.speedName = speedName;
    }

    public String getMayName() {
        return mayName;
    }

    public void setSunName(String sunName) {
        this.sunName = sunName;
    }

    public String getMonName() {
        return monName;
    }

    public void setTempName(String tempName) {
        this.tempName = tempName;
    }

    public String getNovName() {
        return novName;
    }

    public void setThuName(String thuName) {
        this.thuName = thuName;
    }

    public void setTueName(String tueName) {
        this.tueName = tueName;
    }

    public String getOctName() {
        return octName;
    }

    public String getSatName() {
        return satName;
    }



    /**
     * Prints only the five reading labels, not the month, weekday or wind values.
     */
    @Override
    public String toString() {
        return "LangNames{" + "tempName='" + tempName + '\'' + ", humidityName='" + humidityName + '\'' + ", speedName='" + speedName + '\'' + ", degName='" + degName + '\'' + ", visibilityName='"
                + visibilityName + '\'' + '}';
    }

    public String getSepName() {
        return sepName;
    }

    public void setVisibilityName(String visibilityName) {
        this.visibilityName = visibilityName;
    }

    public String getSpeedName() {
        if (StringUtils.isEmpty(speedName)) {
            return "";
        }
        return speedName;
    }

    public String getSunName() {
        return sunName;
    }

    public void setWedName(String wedName) {
        this.wedName = wedName;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
