/*
 * Holds one weather report as strings and chooses between Celsius and Fahrenheit values at read
 * time. Each temperature is kept twice, in a plain field and an _f field, and separate setters
 * fill each side. getTemp, getTempMax and getTempMin check the unit preference on every call and
 * return one side, while getTempF, getTempMaxF and getTempMinF always return the _f side. Because
 * the choice is made when reading, changing the preference changes what an existing object reports
 * without setting anything again.
 */
package app.ad.data;

import java.io.Serializable;
import app.prefs.AppPrefs;

public class WeatherInfo implements Serializable {

    private String weather;
    private String icon;
    private String temp;
    private String bgimg;
    private String cardimg;
    private String iconimg;
    private String date;
    private String temp_max;
    private String temp_min;
    private String visibility;

    private String humidity;
    private String temp_f;
    private String temp_max_f;
    private String temp_min_f;

    private String wind;

    /**
     * Reads the preference afresh on each call instead of caching it, with 1 passed as the default
     * argument, so an unset preference selects Celsius. Any stored value other than 1, such as 0
     * or 2, selects the Fahrenheit fields.
     */
    private boolean isCelsius() {
        return AppPrefs.getInstance().getIntOrDefault("config_weather_temp_unit",1)==1;  //1 means Celsius
    }

    public void setHumidity(String humidityt){
        this.humidity = humidityt;
    }

    public void setIcon(String iconm){
        this.icon = iconm;
    }

    public void setIconimg(String iconimgi){
        this.iconimg = iconimgi;
    }

    public void setTemp(String tempm){
        this.temp = tempm;
    }

    public void setTempF(String tempf){
        this.temp_f = tempf;
    }

    public void setTempMax(String tempmax){
        this.temp_max = tempmax;
    }

    public void setTempMaxF(String tempmaxf){
        this.temp_max_f = tempmaxf;
    }

    public void setTempMin(String tempmin){
        this.temp_min = tempmin;
    }

    public void setTempMinF(String tempminf){
        this.temp_min_f = tempminf;
    }
    public void setVisibility(String visibilityt){
        this.visibility = visibilityt;
    }

    public void setWeather(String weatherm){
        this.weather = weatherm;
    }

    public void setWind(String windm){
        this.wind = windm;
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getCardimg() {
        return cardimg;
    }

    public String getDate() {
        return date;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconimg() {
        return iconimg;
    }

    public String getTemp() {
        // With the preference at 1, temp set to "21" and temp_f never set, this returns "21".
        // After a switch to Fahrenheit it returns null, since each side must be filled by its own
        // setter.
        if(isCelsius()) {
            return temp;
        }else{
            return temp_f;
        }
    }

    public String getTempF() {
        return temp_f;
    }

    public String getTempMax() {
        if(isCelsius()) {
            return temp_max;
        }else{
            return temp_max_f;
        }
    }

    public String getTempMaxF() {
        return temp_max_f;
    }

    public String getTempMin() {
        if(isCelsius()) {
            return temp_min;
        }else{
            return temp_min_f;
        }
    }

    public String getTempMinF() {
        return temp_min_f;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getWeather() {
        return weather;
    }

    public String getWind() {
        return wind;
    }



    @Override
    public String toString() {
        // Prints the raw fields with both unit sets side by side and does not consult the
        // preference. Fields that were never set appear as null.
        return "WeatherInfo{" +
                "weather='" + weather + '\'' +
                ", icon='" + icon + '\'' +
                ", temp='" + temp + '\'' +
                ", bgimg='" + bgimg + '\'' +
                ", cardimg='" + cardimg + '\'' +
                ", iconimg='" + iconimg + '\'' +
                ", date='" + date + '\'' +
                ", temp_max='" + temp_max + '\'' +
                ", temp_min='" + temp_min + '\'' +
                ", visibility='" + visibility + '\'' +
                ", humidity='" + humidity + '\'' +
                ", temp_f='" + temp_f + '\'' +
                ", temp_max_f='" + temp_max_f + '\'' +
                ", temp_min_f='" + temp_min_f + '\'' +
                ", wind='" + wind + '\'' +
                '}';
    }

    public void setBgimg(String bgimgm){
        this.bgimg = bgimgm;
    }

    public void setCardimg(String cardimgm){
        this.cardimg = cardimgm;
    }

    public void setDate(String datem){
        this.date = datem;
    }
}
