/*
 * HandlerDispatcher preloaded with ScreenHandler first and HomeKeyHandler second, which fixes
 * their dispatch order.
 */
package app.receiver;

public class DefaultHandlerDispatcher extends HandlerDispatcher {
    public DefaultHandlerDispatcher() {
        this.addHandler(new ScreenHandler());
        this.addHandler(new HomeKeyHandler());
    }

}
