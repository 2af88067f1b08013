/*
 * Drives a view from start values to end values with a target-less ValueAnimator whose update
 * callback writes the animated floats onto the view itself. A Builder collects the view, either up
 * to three property/start/end triples or an array of PropertyHolder entries, plus timing,
 * interpolator and listeners; build copies them into a ViewAnimator. buildAnimator must run before
 * start, because start only resets the view's transforms and then starts an animator that already
 * exists. On each frame, onAnimationUpdate looks up every configured property by name and applies
 * it.
 */
package c.n.a.l.animation;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/*
    This class represents a view animator, which animate a view from a begin state
    to an end state.

    This implementation using ValueAnimator, so a ValueAnimator reference is stored here
    and returned by buildAnimator, so others can do some modification on it.
 */
public class ViewAnimator implements ValueAnimator.AnimatorUpdateListener{
    //the view which will apply the animation
    private View view;

    /**
     * When this holds at least one entry, buildAnimator uses it instead of the three fixed
     * triples. It is the same array the Builder held, so changes to its PropertyHolder elements
     * show up on the next buildAnimator call.
     */
    public PropertyHolder[] propertyHolders;
    //the desired property change values
    private Property<?,Float> firstProperty;
    private float firstStart;
    private float firstEnd;

    private Property<?,Float> secondProperty;
    private float secondStart;
    private float secondEnd;

    private Property<?,Float> thirdProperty;
    private float thirdStart;
    private float thirdEnd;

    //the duration of the animation
    private long duration;
    //the delay of the animation
    private long startDelay;
    //the interpolator of the animation
    private Interpolator interpolator;
    //default duration, default interpolator
    public static final long DEFAULT_DURATION = 150;
    private static final String TAG = ViewAnimator.class.getSimpleName();
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * Created on the first buildAnimator call and reused afterwards; start does nothing to it
     * while it is still null.
     */
    private ValueAnimator animator;
    /**
     * Added only when the animator is first created, so it is registered once even if
     * buildAnimator runs repeatedly.
     */
    private Animator.AnimatorListener listener;
    /**
     * Called after this class has written the frame's values onto the view, so it sees the view
     * already updated.
     */
    private ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * Copies every Builder field through its static accessors; anything the caller never set keeps
     * its default: null properties, zero floats, and zero duration and delay.
     */
    public ViewAnimator(Builder builder) {
        view = Builder.getView(builder);
        propertyHolders = builder.propertyHolders;
        firstProperty = Builder.getFirstProperty(builder);
        secondProperty = Builder.getSecondProperty(builder);
        firstStart = Builder.getFirstStart(builder);
        secondStart = Builder.getSecondStart(builder);
        duration = Builder.getDuration(builder);
        thirdEnd = Builder.getThirdEnd(builder);
        thirdStart = Builder.getThirdStart(builder);
        thirdProperty = Builder.getThirdProperty(builder);
        firstEnd = Builder.getFirstEnd(builder);
        secondEnd = Builder.getSecondEnd(builder);
        startDelay = Builder.getStartDelay(builder);
        interpolator = Builder.getInterpolator(builder);
        listener = Builder.getListener(builder);
        updateListener = Builder.getUpdateListener(builder);

    }

    //read the animated value of the property, then apply it to the view.
    private void applyProperty(String prop, ValueAnimator valueAnimator){
        if(view == null) return;
        // getAnimatedValue returns null for a name the animator holds no values for, such as a
        // fixed property left set while holders are in use, so such names are skipped.
        if(valueAnimator.getAnimatedValue(prop) == null) return;
        // Only these five names are written; a property with any other name is still computed by
        // the animator but never reaches the view.
        switch (prop){
            case "translationX":
                view.setTranslationX((Float) valueAnimator.getAnimatedValue(prop));
                break;
            case "translationY":
                view.setTranslationY((Float) valueAnimator.getAnimatedValue(prop));
                break;
            case "scaleX":
                view.setScaleX((Float) valueAnimator.getAnimatedValue(prop));
                break;
            case "scaleY":
                view.setScaleY((Float) valueAnimator.getAnimatedValue(prop));
                break;
            case "alpha":
                view.setAlpha((Float) valueAnimator.getAnimatedValue(prop));
                break;
        }
    }

    /**
     * Returns null without creating anything when no view was given. The values are rebuilt from
     * the current fields on every call, so a second call replaces the animator's property values
     * while keeping its timing and listeners.
     */
    public ValueAnimator buildAnimator(){
        if(view ==null)return null;
        if(null == animator){
            animator = new ValueAnimator();
            // A duration of zero counts as unset and becomes DEFAULT_DURATION, 150 ms; any other
            // value is passed on as given.
            animator.setDuration(0 == duration? DEFAULT_DURATION: duration);
            animator.setStartDelay(startDelay);
            animator.setInterpolator(interpolator== null?DEFAULT_INTERPOLATOR:interpolator);
            //add a update listener, to update the view
            animator.addUpdateListener(this);
            if(listener != null)
            animator.addListener(listener);
        }

        // An empty holder array, for example from setPropertyHolders() called with no arguments,
        // counts as unset and falls through to the three fixed triples.
        if(propertyHolders != null && propertyHolders.length > 0){
            //if user set the property holders, then use the holders' information to set the value
            //begin.
            PropertyValuesHolder[] valuesHolders = new PropertyValuesHolder[propertyHolders.length];
            for(int i = 0 ; i < propertyHolders.length;i++){
                // Each holder is keyed by its Property's name, which onAnimationUpdate later reads
                // back; values go straight from start to end with no middle keyframe.
                valuesHolders[i] = PropertyValuesHolder.ofFloat(propertyHolders[i].getProperty(),
                        propertyHolders[i].getStart(),propertyHolders[i].getEnd());
            }
            animator.setValues(valuesHolders);
        }else {
            //otherwise, use the three sets of values.
            //middle = (end-start)/2+start
            Keyframe firstKeyFrame0 = Keyframe.ofFloat(0,firstStart);
            // The middle keyframe sits exactly halfway: start 0 and end 100 give 50 at fraction
            // 0.5, so the path stays the straight line from start to end, and the interpolator
            // still shapes the timing.
            Keyframe firstKeyFrame1 = Keyframe.ofFloat(0.5f,firstStart+(firstEnd-firstStart)/2);
            Keyframe firstKeyFrame2 = Keyframe.ofFloat(1,firstEnd);
            Keyframe secondKeyFrame0 = Keyframe.ofFloat(0,secondStart);
            Keyframe secondKeyFrame1 = Keyframe.ofFloat(0.5f,secondStart+(secondEnd-secondStart)/2);
            Keyframe secondKeyFrame2 = Keyframe.ofFloat(1,secondEnd);
            Keyframe thirdKeyFrame0 = Keyframe.ofFloat(0,thirdStart);
            Keyframe thirdKeyFrame1 = Keyframe.ofFloat(0.5f,thirdStart+(thirdEnd-thirdStart)/2);
            Keyframe thirdKeyFrame2 = Keyframe.ofFloat(1,thirdEnd);
            // One keyframe holder per triple, each keyed by its Property's name so
            // onAnimationUpdate can read the value back.
            animator.setValues(
                    PropertyValuesHolder.ofKeyframe(firstProperty,firstKeyFrame0,firstKeyFrame1,firstKeyFrame2),
                    PropertyValuesHolder.ofKeyframe(secondProperty,secondKeyFrame0,secondKeyFrame1,secondKeyFrame2),
                    PropertyValuesHolder.ofKeyframe(thirdProperty,thirdKeyFrame0,thirdKeyFrame1,thirdKeyFrame2));
        }
        return animator;
    }

    /**
     * Returns the target to its untransformed state: full opacity, unit scale, no translation and
     * no rotation on any axis, including rotation, which this class never animates.
     */
    public void resetView(View target){
        target.setAlpha(1.0f);
        target.setScaleX(1.0f);
        target.setScaleY(1.0f);
        target.setTranslationX(0.0f);
        target.setTranslationY(0.0f);
        target.setRotation(0.0f);
        target.setRotationY(0.0f);
        target.setRotationX(0.0f);
    }

    /**
     * Resets the view first, so each run starts from the neutral state rather than where a
     * previous run left it. The animator starts only if buildAnimator has already created it;
     * otherwise this call just resets the view. Returns this for chaining.
     */
    public ViewAnimator start(){
        if(view != null){
            resetView(view);
        }
        if(animator != null)
            animator.start();
        return this;
    }
    public abstract class BaseAnimatorListener implements Animator.AnimatorListener{

    }

    //update the property value on the view
    // according to the animated percent.
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if(view == null)return;
        // The animator has no target object and only computes values, so this method is what
        // writes them to the view, looking each configured property up by name.
        if(firstProperty != null)
            applyProperty(firstProperty.getName(),valueAnimator);
        if(secondProperty != null)
            applyProperty(secondProperty.getName(),valueAnimator);
        if(thirdProperty != null)
            applyProperty(thirdProperty.getName(),valueAnimator);
        // Holders are applied after the fixed properties; a holder whose name matches one of them
        // just writes the same value again.
        if(propertyHolders != null && propertyHolders.length > 0){
            for(int i =0 ; i < propertyHolders.length; i ++){
                applyProperty(propertyHolders[i].getProperty().getName(),valueAnimator);
            }
        }
        if(updateListener != null){
            updateListener.onAnimationUpdate(valueAnimator);
        }
    }

    /**
     * Mutable collector for a ViewAnimator's settings. Each setter returns the builder for
     * chaining, and build can be called more than once, each time producing a separate
     * ViewAnimator from the current values.
     */
    public static class Builder{
       /**
        * Public and also set by setPropertyHolders; each built animator receives this array
        * reference, not a copy.
        */
       public PropertyHolder[] propertyHolders;
        private View view;
        private Property<?,Float> firstProperty;
        private float firstStart;
        private float firstEnd;

        private Property<?,Float> secondProperty;
        private float secondStart;
        private float secondEnd;

        private Property<?,Float> thirdProperty;
        private float thirdStart;
        private float thirdEnd;
        private long duration;
        private long startDelay;
        private Interpolator interpolator;
        private Animator.AnimatorListener listener;
        private ValueAnimator.AnimatorUpdateListener updateListener;
        public Builder() {
        }

        /** A builder for animating view. */
        public static Builder of(View view) {
            return new Builder().setView(view);
        }

        //static accessors read by the ViewAnimator constructor
        public static View getView(Builder builder) {
            return builder.view;
        }

        public static Property<?,Float> getFirstProperty(Builder builder) {
            return builder.firstProperty;
        }

        public static float getSecondEnd(Builder builder) {
            return builder.secondEnd;
        }

        public static long getStartDelay(Builder builder) {
            return builder.startDelay;
        }

        public static Interpolator getInterpolator(Builder builder) {
            return builder.interpolator;
        }

        public static Animator.AnimatorListener getListener(Builder builder) {
            return builder.listener;
        }

        public static ValueAnimator.AnimatorUpdateListener getUpdateListener(Builder builder) {
            return builder.updateListener;
        }

        public static Property<?,Float> getSecondProperty(Builder builder) {
            return builder.secondProperty;
        }

        public static float getFirstStart(Builder builder) {
            return builder.firstStart;
        }

        public static float getSecondStart(Builder builder) {
            return builder.secondStart;
        }

        public static long getDuration(Builder builder) {
            return builder.duration;
        }

        public static float getThirdEnd(Builder builder) {
            return builder.thirdEnd;
        }

        public static float getThirdStart(Builder builder) {
            return builder.thirdStart;
        }

        public static Property<?,Float> getThirdProperty(Builder builder) {
            return builder.thirdProperty;
        }

        public static float getFirstEnd(Builder builder) {
            return builder.firstEnd;
        }

        public Builder setFirstStart(float firstStart) {
            this.firstStart = firstStart;
            return this;
        }

        public Builder setFirstProperty(Property<?,Float> firstProperty) {
            this.firstProperty = firstProperty;
            return this;
        }

        public Builder setSecondStart(float secondStart) {
            this.secondStart = secondStart;
            return this;
        }

        public Builder setSecondProperty(Property<?,Float> secondProperty) {
            this.secondProperty = secondProperty;
            return this;
        }

        public Builder setSecondEnd(float secondEnd) {
            this.secondEnd = secondEnd;
            return this;
        }

        public Builder setThirdStart(float thirdStart) {
            this.thirdStart = thirdStart;
            return this;
        }

        public Builder setThirdProperty(Property<?,Float> thirdProperty) {
            this.thirdProperty = thirdProperty;
            return this;
        }
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setFirstEnd(float firstEnd) {
            this.firstEnd = firstEnd;
            return this;
        }
        public long getStartDelay() {
            return startDelay;
        }

        public Builder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }
        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * A null interpolator, which is also the default, selects DEFAULT_INTERPOLATOR when the
         * animator is built.
         */
        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setThirdEnd(float thirdEnd) {
            this.thirdEnd = thirdEnd;
            return this;
        }
        public Builder setListener(Animator.AnimatorListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
            this.updateListener = updateListener;
            return this;
        }

        /**
         * The varargs array is stored as passed; with no arguments it is empty and buildAnimator
         * uses the three fixed triples instead.
         */
        public Builder setPropertyHolders(PropertyHolder... holders){
            propertyHolders = holders;
            return this;
        }

        public ViewAnimator build(){
            return new ViewAnimator(this);
        }

    }

    /**
     * One property animated linearly from start to end. Its setters change the values used by the
     * next buildAnimator call, since that method reads the holders afresh each time.
     */
    public static class PropertyHolder {
        private Property<?,Float> property;
        private float start;
        private float end;

        public PropertyHolder(Property<?, Float> property,float start,float end) {
            this.property = property;
            this.start = start;
            this.end = end;
        }

        public float getEnd() {
            return end;
        }

        public float getStart() {
            return start;
        }

        public Property<?, Float> getProperty() {
            return property;
        }

        public void setEnd(float end) {
            this.end = end;
        }

        public void setStart(float start) {
            this.start = start;
        }

        public void setProperty(Property<?, Float> property) {
            this.property = property;
        }
    }
}
