package app.jump.config;

import app.json.adapter.GsonProvider;
import app.jump.config.model.JumpConfig;
import app.jump.config.model.JumpType;
import app.jump.config.model.RouterInfo;

import c.h.d.l;
import c.h.d.o;
import c.h.d.q;
import c.h.d.s;
import c.h.d.t;

import java.lang.reflect.Type;

/**
 * 自定义序列化Gson.param payload
 */

public class JumpConfigSerializer implements t<JumpConfig> {
    /**
     * The plain Gson is used for the base object, not context, so this serializer is not called
     * again on the same object.
     */
    @Override
    public l b(JumpConfig src, Type typeOfSrc, s context) {
        int code = src.typeOrDefault(JumpType.UNKNOWN.getCode());
        // Parse for jumpConfig
        String jsonJump = GsonProvider.getPlainGson().y(src);

        // The object is serialized to a string and reparsed so that its "param" entry can be
        // replaced.
        o jumpObj = new q().c(jsonJump).s();
        o jumpParam = toJsonParam(src.getParam(), JumpType.fromCode(code));
        // When toJsonParam returns null, "param" is set to null for a null param and for types
        // other than LAUNCHER_INNER, THIRD_OUTER and H5.
        jumpObj.G("param", jumpParam);

        return jumpObj;
    }

    /**
     * Mirrors parseParam: only the three implemented jump types emit a param object.
     */
    private o toJsonParam(RouterInfo param, JumpType type) {
        if (param == null) return null;

        q parse = new q();
        o jsonObj;
        switch (type) {
            case LAUNCHER_INNER:
            case THIRD_OUTER:
            case H5:
                jsonObj = parse.c(GsonProvider.getPlainGson().z(param, RouterInfo.class)).s();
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
