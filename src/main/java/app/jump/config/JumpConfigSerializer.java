/*
 * Writes a JumpConfig back to JSON: the plain Gson from GsonProvider serializes every field, and
 * the param member is then replaced by one rebuilt from the jump type, matching the deserializer's
 * choice of which types carry a RouterInfo.
 */
package app.jump.config;

import app.json.adapter.GsonProvider;
import app.jump.config.model.JumpConfig;
import app.jump.config.model.JumpType;
import app.jump.config.model.RouterInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 自定义序列化Gson.param payload
 */

public class JumpConfigSerializer implements JsonSerializer<JumpConfig> {
    @Override
    public JsonElement serialize(JumpConfig src, Type typeOfSrc, JsonSerializationContext context) {
        // A null type yields -1, so JumpType.fromCode returns UNKNOWN and param is written as JSON
        // null.
        int code = src.typeOrDefault(JumpType.UNKNOWN.getCode());
        // Parse for jumpConfig
        String jsonJump = GsonProvider.getPlainGson().toJson(src);

        JsonObject jumpObj = new JsonParser().parse(jsonJump).getAsJsonObject();
        JsonObject jumpParam = toJsonParam(src.getParam(), JumpType.fromCode(code));
        // Gson's JsonObject.add stores a null value as JsonNull, so types other than 0, 1 and 2,
        // or a null param, produce "param": null.
        jumpObj.add("param", jumpParam);

        return jumpObj;
    }

    private JsonObject toJsonParam(RouterInfo param, JumpType type) {
        if (param == null) return null;

        JsonParser parse = new JsonParser();
        JsonObject jsonObj;
        switch (type) {
            case LAUNCHER_INNER:
            case THIRD_OUTER:
            case H5:
                jsonObj = parse.parse(GsonProvider.getPlainGson().toJson(param, RouterInfo.class)).getAsJsonObject();
                break;
            case IMG:
            case EDUCATION:
            default:
                // Not impl yet
                jsonObj = null;
                break;
        }
        return jsonObj;
    }
}
