/*
 * Receives each decoded response with its request and checks whether it is a BaseResponse; nothing
 * else happens to it here.
 */
package net.landevex;

import c.n.d.f.f.interceptor.ResultHandler;
import c.n.d.f.f.request.HttpRequest2;

import app.api.model.BaseResponse;

public class ResponseObserver implements ResultHandler {
    @Override
    public void handle(HttpRequest2 request, Object response) throws Throwable {
        if(response != null) {
            if(response instanceof BaseResponse) {
            }
        }
    }
}
