/*
 * Callback pair notified when a ContentInfo item is selected or clicked.
 */
package app.callback;

import app.ad.data.ContentInfo;

public interface StateListener
{
    void onItemSelected(final ContentInfo item);
    
    void onItemClicked(final ContentInfo item);
}
