/*
 * Serializable city record: English city and country names, country code, a language string and
 * latitude and longitude as doubles.
 */
package app.ad.data;

import java.io.Serializable;

public class CityInfo implements Serializable {

    private String city_en;
    private String country_code;
    private String country_en;
    private String lang;
    /**
     * Primitive doubles, so coordinates that were never set read as 0.0, not null.
     */
    private double lat;
    private double lon;

    public String getCityEn() {
        return city_en;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getCountryEn() {
        return country_en;
    }

    public String getLang() {
        return lang;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public void setCityEn(String city_en) {
        this.city_en = city_en;
    }

    public void setCountryCode(String country_code) {
        this.country_code = country_code;
    }

    public void setCountryEn(String country_en) {
        this.country_en = country_en;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Prints all six fields, strings quoted and coordinates bare.
     */
    @Override
    public String toString() {
        return "CityInfo{" +
                "city_en='" + city_en + '\'' +
                ", country_code='" + country_code + '\'' +
                ", country_en='" + country_en + '\'' +
                ", lang='" + lang + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                '}';
    }
}
