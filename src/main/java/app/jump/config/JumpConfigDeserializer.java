/*
 * Turns a pushed jump message into a JumpConfig in two passes: the plain Gson from GsonProvider
 * maps all fields, then the param object is parsed again according to the jump type taken from the
 * message's type code. Any failure is logged, and the partly built or null result is returned
 * instead of thrown.
 */
package app.jump.config;

import android.util.Log;

import app.json.adapter.GsonProvider;
import app.jump.config.model.JumpConfig;
import app.jump.config.model.JumpType;
import app.jump.config.model.RouterInfo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 自定义解析Launcher推送的消息体.param payload
 */

public class JumpConfigDeserializer implements JsonDeserializer<JumpConfig> {

    @Override
    public JumpConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        JumpConfig config = null;
        try {
            // Parse for jumpConfig
            config = GsonProvider.getPlainGson().fromJson(json, typeOfT);

            /* Parse for param of Jumpconfig */
            JsonElement paramJson = json.getAsJsonObject().get("param");
            if (paramJson != null && config != null) {
                // A JSON null param prints as the text null, so such params keep whatever the
                // first pass set.
                if (!"null".equals(paramJson.toString())) {
                    if (paramJson.isJsonObject()) {
                        // Reset param field
                        int code = config.typeOrDefault(JumpType.UNKNOWN.getCode());
                        JumpType jumpType = JumpType.fromCode(code);
                        RouterInfo paramInfo = parseParam(paramJson.getAsJsonObject(), jumpType);
                        config.setParam(paramInfo);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("JumpConfig", "", e);
        }
        return config;
    }

    private RouterInfo parseParam(JsonObject jsonObj, JumpType jumpType) {
        RouterInfo routerInfo;
        // Only codes 0, 1 and 2 keep a parsed RouterInfo. Type 3 or a missing type sets param to
        // null, even if the first pass filled it.
        switch (jumpType) {
            case LAUNCHER_INNER:
            case THIRD_OUTER:
            case H5:
                routerInfo = GsonProvider.getPlainGson().fromJson(jsonObj, RouterInfo.class);
                break;
            case IMG:
            case EDUCATION:
            default:
                // Not impl yet
                routerInfo = null;
                break;
        }
        return routerInfo;
    }
}
