/*
 * Immutable string map of report fields. The builder has one method per field, and each one
 * funnels into put.
 */
package app.core.launcher.report.model;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Device, app and network facts sent with every report, built once by EventReporter. A field
 * given a null value is left out.
 */
public class DeviceInfo {
    private final Map<String, String> fields;

    private DeviceInfo(Map<String, String> fields) {
        // Callers get a read-only view; put or remove on getFields() throws
        // UnsupportedOperationException.
        this.fields = Collections.unmodifiableMap(fields);
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public static class Builder {
        /**
         * A LinkedHashMap, so fields come out in the order each key was first set. Setting a key
         * again replaces its value in place without moving it.
         */
        private final Map<String, String> fields = new LinkedHashMap<>();

        private Builder put(String key, String value) {
            // A null leaves any earlier value for the key in place rather than removing it.
            if (value != null) {
                fields.put(key, value);
            }
            return this;
        }

        public Builder withBrand(String v) { return put("brand", v); }
        public Builder withAppname(String v) { return put("appname", v); }
        public Builder withBu(String v) { return put("bu", v); }
        public Builder withChannel(String v) { return put("channel", v); }
        public Builder withDevUuid(String v) { return put("dev_uuid", v); }
        public Builder withDeviceid(String v) { return put("deviceid", v); }
        public Builder withMac(String v) { return put("mac", v); }
        public Builder withWifimac(String v) { return put("wifimac", v); }
        public Builder withIp(String v) { return put("ip", v); }
        public Builder withUuid(String v) { return put("uuid", v); }
        public Builder withVname(String v) { return put("vname", v); }
        public Builder withVcode(String v) { return put("vcode", v); }
        public Builder withPackagename(String v) { return put("packagename", v); }
        public Builder withBluetoothmac(String v) { return put("bluetoothmac", v); }
        public Builder withSn(String v) { return put("sn", v); }
        public Builder withOscode(String v) { return put("oscode", v); }
        public Builder withOsversion(String v) { return put("osversion", v); }
        public Builder withRomvername(String v) { return put("romvername", v); }
        public Builder withRomvercode(String v) { return put("romvercode", v); }
        public Builder withIsWrite(String v) { return put("is_write", v); }
        public Builder withCpuserial(String v) { return put("cpuserial", v); }
        public Builder withPackageList(String v) { return put("package_list", v); }
        public Builder withRommodel(String v) { return put("rommodel", v); }
        public Builder withRommodelnumber(String v) { return put("rommodelnumber", v); }
        public Builder withApkType(String v) { return put("apk_type", v); }
        public Builder withBoxfactory(String v) { return put("boxfactory", v); }

        public DeviceInfo build() {
            // Copied, so later with-calls on this builder never reach a DeviceInfo that is already
            // built.
            return new DeviceInfo(new LinkedHashMap<>(fields));
        }
    }
}
