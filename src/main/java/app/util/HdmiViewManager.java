/*
 * Keeps one TvView, held only through a weak reference, and moves it between parent views:
 * attachTo creates it when needed, takes it from any old parent and adds it at the new parent's
 * measured size, while detach removes it again. tune2 and reset2 forward to the view while it
 * still exists, and tune2 does nothing after setEnabled(false).
 */
package app.util;

import android.media.tv.TvView;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

@Deprecated
public class HdmiViewManager {

    public static final String HDMI5_INPUT_ID = "com.mediatek.tvinput/.hdmi.HDMIInputService/HW5";
    public static final String HDMI6_INPUT_ID = "com.mediatek.tvinput/.hdmi.HDMIInputService/HW6";
    public static final String TAG = "HDMIViewManager";


    public static HdmiViewManager getInstance() {
        return HdmiViewManagerHolder.INSTANCE;
    }


    private WeakReference<TvView> tvViewRef;
    private ViewGroup parentView;
    private boolean enabled=true;

    public void attachTo(ViewGroup parentView) {
        // A cleared reference leads to a fresh TvView built from the new parent's context.
        if (tvViewRef == null || tvViewRef.get() == null) {
            TvView tvView = new TvView(parentView.getContext());
            tvViewRef = new WeakReference<>(tvView);
        }
        // The null check covers a reference cleared between creation and this read.
        TvView tvView = tvViewRef.get();
        if (tvView == null) {
            return;
        }
        // A view can have only one parent and addView throws otherwise, so it is removed from the
        // old one first.
        ViewParent oldParent = tvView.getParent();
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(tvView);
        }


        // Uses measured size, so a parent not yet measured gives the view a 0 by 0 layout.
        parentView.addView(tvView, new ViewGroup.LayoutParams(parentView.getMeasuredWidth(), parentView.getMeasuredHeight()));
        this.parentView=parentView;
    }

    public void detach() {
        if(tvViewRef==null){
            return;
        }
        try {
            TvView tvView=tvViewRef.get();
           if(tvView==null){
               return;
           }
            // parentView is null if attachTo never ran or detach already ran; the exception this
            // throws is swallowed.
            this.parentView.removeView(tvView);
            this.parentView=null;
        }catch (Exception e){

        }

    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public void tune2(String inputId, Uri uri) {
        if(!this.enabled){
            return;
        }
        if( tvViewRef == null ||  tvViewRef.get()==null){
            return;
        }

        tvViewRef.get().tune(inputId, uri);
    }

    public void reset2() {
        if( tvViewRef == null ||  tvViewRef.get()==null){
            return;
        }
        tvViewRef.get().reset();
    }

    public static class HdmiViewManagerHolder {
        /**
         * Created when the holder class is initialized, on the first getInstance call.
         */
        public static HdmiViewManager INSTANCE = new HdmiViewManager();
    }
}
