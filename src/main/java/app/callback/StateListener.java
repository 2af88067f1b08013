package app.callback;

import app.ad.data.ContentInfo;

/**
 * Callback for when a piece of content is shown or hidden.
 */
public interface StateListener
{
    void onHidden(final ContentInfo p0);
    
    void onShown(final ContentInfo p0);
}
