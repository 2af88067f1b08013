/*
 * A MultiTypeAdapter fixed to RealTypeItem that adds no behaviour of its own.
 */
package app.screensaver.adapter;

import app.ui.adapter.MultiTypeAdapter;
import app.ui.type.RealTypeItem;

public class ScreenSaverAdapter extends MultiTypeAdapter<RealTypeItem> {

}
