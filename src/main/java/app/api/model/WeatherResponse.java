/*
 * Holds a weather API reply: the status code and message inherited from BaseResponse plus a
 * DataBean payload with city details, current conditions, hourly and daily forecasts, timezone
 * values and localized names. The Gson SerializedName annotation shows the fields are mapped from
 * JSON, where keys match field names unless annotated otherwise, so renaming a field changes which
 * JSON key it reads.
 */
package app.api.model;

import app.ad.data.CityInfo;
import app.ad.data.WeatherInfo;
import app.ad.data.WeatherLangNames;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Note:天气
 */
public class WeatherResponse extends BaseResponse {

    /**
     * Null when the reply carried no data object, so check it before reading the payload.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WeatherResponse{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Serializable so a parsed payload can be stored or passed whole; the hourly and daily lists
     * hold WeatherInfo entries in the order the JSON arrays gave them.
     */
    public static class DataBean implements Serializable {

        private CityInfo cityinfo;
        private WeatherInfo current;
        /**
         * Read from the JSON key lang; the field's own name is not used as a key.
         */
        @SerializedName("lang")
        private WeatherLangNames WeatherLangInfo;

        private List<WeatherInfo> hourly;
        /**
         * Keyed by its snake_case name in the JSON; getTimezoneOffset and setTimezoneOffset expose
         * it under a camel-case name.
         */
        private String timezone_offset;
        private String timezone;
        private List<WeatherInfo> daily;

        public CityInfo getCityinfo() {
            return cityinfo;
        }

        public WeatherInfo getCurrent() {
            return current;
        }

        public List<WeatherInfo> getDaily() {
            return daily;
        }

        public List<WeatherInfo> getHourly() {
            return hourly;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getTimezoneOffset() {
            return timezone_offset;
        }


        public WeatherLangNames getWeatherLangInfo() {
            return WeatherLangInfo;
        }


        public void setCityinfo(CityInfo cityinfo) {
            this.cityinfo = cityinfo;
        }

        public void setCurrent(WeatherInfo current) {
            this.current = current;
        }

        public void setDaily(List<WeatherInfo> daily) {
            this.daily = daily;
        }

        public void setHourly(List<WeatherInfo> hourly) {
            this.hourly = hourly;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public void setTimezoneOffset(String timezone_offset) {
            this.timezone_offset = timezone_offset;
        }

        public void setWeatherLangInfo(WeatherLangNames weatherLangInfo) {
            this.WeatherLangInfo = weatherLangInfo;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "cityinfo=" + cityinfo +
                    ", current=" + current +
                    ", WeatherLangInfo=" + WeatherLangInfo +
                    ", hourly=" + hourly +
                    ", daily=" + daily +
                    '}';
        }
    }
}
