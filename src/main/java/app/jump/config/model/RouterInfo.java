/*
 * Describes how to build and start an Android Intent: the kind of target, how to start it, the
 * action or component, package, categories, flags and extras. Each extra is a key, a string value
 * and a value type, and a PactData may nest its own list to represent a bundle, to any depth. All
 * nested types are Serializable, so a RouterInfo can go through Java serialization whole.
 */
package app.jump.config.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 解析Launcher推送的消息体.param payload，应用启动类的model
 */

public class RouterInfo implements Serializable {

    /**
     * These intentType codes differ from the JumpType codes despite similar names. For example,
     * TYPE_OUTER is 3 while JumpType.THIRD_OUTER is 1, so the two must not be mixed. Nothing in
     * this class checks intentType against them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_NATIVE = 1;
    public static final int TYPE_H5 = 2;
    public static final int TYPE_OUTER = 3;
    public static final int TYPE_INNER = 4;

    /**
     * Codes for startType; like the TYPE_ constants they are only declared here, and the setter
     * accepts any int.
     */
    public static final int START_ACTIVITY = 1;
    public static final int START_FOR_RESULT = 2;
    public static final int START_BROADCAST = 3;

    /**
     * TYPE_INNER - 应用内,使用ACTION
     * TYPE_OUTER - 第三方,使用PACKAGE_AND_CLASS
     * TYPE_H5 - 网页,使用URI
     */
    private int intentType;
    /**
     * Intent.StartXXX();
     */
    private int startType;

    /**
     * type为0跳转 应用内
     * 使用actionstring
     */
    private ActionObjectBean actionObject;
    /**
     * type为0或1，第三方或应用内都使用的策略
     */
    private String packageName;

    /**
     * 对应Intent.addCategory
     */
    private String[] category;
    /**
     * 对应Intent.setFlags
     */
    private Integer flags;

    /**
     * 对应Intent.putExtra***
     */
    private List<PactData> args;


    /**
     * ACTION参数
     */
    public static class ActionObjectBean implements Serializable {
        private String actionString;
        private String componentString;
        private String actionUri;

        public String getActionString() {
            return actionString;
        }

        public String getActionUri() {
            return actionUri;
        }

        public String getComponentString() {
            return componentString;
        }

        public void setActionString(String actionString) {
            this.actionString = actionString;
        }

        public void setActionUri(String actionUri) {
            this.actionUri = actionUri;
        }

        public void setComponentString(String componentString) {
            this.componentString = componentString;
        }

        @Override
        public String toString() {
            return "ActionObjectBean{" +
                    "actionString='" + actionString + '\'' +
                    ", componentString='" + componentString + '\'' +
                    ", actionUri='" + actionUri + '\'' +
                    '}';
        }
    }

    /**
     * PutExtra参数
     */
    public static class PactData implements Serializable {
        private String key;
        private String value;// Extra未必是String,必须跟另外一个参数一起处理，否则都是String
        private String vtype; // value type
        /**
         * Set when this entry is itself a bundle; each child is a full PactData, so toString
         * recurses through the whole tree.
         */
        private List<PactData> bundleValue;// 可遍历

        public List<PactData> getBundleValue() {
            return bundleValue;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getVtype() {
            return vtype;
        }

        public void setBundleValue(List<PactData> bundleValue) {
            this.bundleValue = bundleValue;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        @Override
        public String toString() {
            return "PactData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", vtype='" + vtype + '\'' +
                    ", bundleValue=" + bundleValue +
                    '}';
        }
    }

    public ActionObjectBean getActionObject() {
        return actionObject;
    }

    public List<PactData> getArgs() {
        return args;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in this object.
     */
    public String[] getCategory() {
        return category;
    }

    /**
     * Flags is boxed, so null means no flags were given, unlike the int fields, which cannot tell
     * absence from 0.
     */
    public Integer getFlags() {
        return flags;
    }

    /**
     * A JSON message without intentType leaves the int at 0, which equals TYPE_NONE. A missing
     * startType likewise stays 0, which matches no START_ constant.
     */
    public int getIntentType() {
        return intentType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStartType() {
        return startType;
    }

    public void setActionObject(ActionObjectBean actionObject) {
        this.actionObject = actionObject;
    }

    public void setArgs(List<PactData> args) {
        this.args = args;
    }

    public void setCategory(String[] category) {
        this.category = category;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the category contents, or null when the array is null; args and
        // actionObject rely on their own toString methods.
        return "RouterInfo{" +
                "intentType=" + intentType +
                ", startType=" + startType +
                ", actionObject=" + actionObject +
                ", packageName='" + packageName + '\'' +
                ", category=" + Arrays.toString(category) +
                ", flags=" + flags +
                ", args=" + args +
                '}';
    }
}
