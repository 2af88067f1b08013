/*
 * Adds the device language as the "lang" request parameter, not as a header.
 */
package net.fenroto;

import c.n.d.f.f.interceptor.RequestHandler;
import c.n.d.f.f.request.HttpRequest2;

import app.device2.DeviceInfo;

import com.jalmezo.aslauncher.application.ASApplication;

public class LanguageHeader implements RequestHandler {
    @Override
    public void handle(HttpRequest2 request) throws Throwable {
        // The application instance supplies the context for the locale lookup.
        request.addParameter("lang", DeviceInfo.getShared().getLanguage(ASApplication.getInstance()));
    }
}
