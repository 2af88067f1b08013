/*
 * Lets a view expose and change its focus background and focus ratio.
 */
package bribevo.focus;

import lib.palaemon.focus.model.FocusBackground;

public interface FocusHighlightView {
    FocusBackground getOnFocusBgRes();
    float getOnFocusRatio();
    void setOnFocusBgRes(FocusBackground onFocusBgRes);
    void setOnFocusRatio(float onFocusRatio);
}
