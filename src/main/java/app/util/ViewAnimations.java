/*
 * Static helpers build Android property and view animations that slide, scale, widen and rotate
 * views. The void methods start their animation at once and keep no handle to it. The create
 * methods return an unstarted animator or Animation, which the caller must run with start() or
 * View.startAnimation. Calls share no state, and the slide and pulse amounts pass through
 * AppConfig.scaleWidth.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

import app.config.AppConfig;

import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

import java.util.ArrayList;

public class ViewAnimations {
    
    /**
     * 向左滑出动画
     */
    public static void slideOutToLeft(View view) {
        // Moves the view left by the scaled width of 720 units over 300 ms. Because translationX
        // leaves the layout position unchanged, slideInFromLeft can bring the view back by
        // animating to 0.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", -AppConfig.getInstance().scaleWidth(720));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }
    
    /**
     * 向右平移动画
     */
    public static void slideInFromLeft(View view) {
        // Animates translationX back to 0, undoing the scaled 720-unit offset of slideOutToLeft
        // so the view returns to its original position.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", 0.0F);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }
    
    /**
     * 焦点缩放动画
     * @param view 目标视图
     * @param focused 是否获取焦点
     */
    public static void animateFocusScale(View view, boolean focused) {
        // 创建动画: focused为true时放大到1.13倍，false时恢复到原始大小
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
            "scaleX", 
            focused ? 1.0F : 1.13F, 
            focused ? 1.13F : 1.0F
        );
        // Start values are given explicitly, so an unfocus call jumps the view to 1.13 before
        // shrinking, even if it was never enlarged. Both axes share the same pair, so the view
        // grows uniformly.
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
            "scaleY", 
            focused ? 1.0F : 1.13F, 
            focused ? 1.13F : 1.0F
        );
        
        // 创建并启动动画
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setDuration(200L);
        animator.start();
    }
    
    /**
     * 按比例缩放动画
     * @param view 目标视图
     * @param focused 是否获取焦点
     * @param scale 缩放比例
     */
    public static void animateScaleWithFactor(View view, boolean focused, float scale) {
        // Follows the same pattern with a caller-chosen factor. With scale 1.2, focused=true runs
        // 1.0 to 1.2 on both axes and focused=false runs 1.2 back to 1.0, easing in and out over
        // 300 ms.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
            "scaleX", 
            focused ? 1.0F : scale, 
            focused ? scale : 1.0F
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
            "scaleY", 
            focused ? 1.0F : scale, 
            focused ? scale : 1.0F
        );
        
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(300L);
        animator.start();
    }
    
    /**
     * 焦点缩放和宽度动画
     */
    public static void animateFocusScaleAndWidth(View view, boolean focused, ZuiRelativeLayout layout) {
        // 缩放动画
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
            "scaleX", 
            focused ? 1.0F : 1.04F, 
            focused ? 1.04F : 1.0F
        );
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(
            "scaleY", 
            focused ? 1.0F : 1.04F, 
            focused ? 1.04F : 1.0F
        );
        // The scale animator and the width AnimatorSet are started separately, but both last 200
        // ms, so they run side by side.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        scaleAnimator.setDuration(200L);
        scaleAnimator.start();
        
        // 宽度动画
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animatorList = new ArrayList<>();
        
        if (focused) {
            // ObjectAnimator writes gonWidth through a setGonWidth(int) method that it finds by
            // name on the layout. Focusing widens the layout from 855 to 975 and unfocusing
            // narrows it back, each starting from the fixed value rather than the current width,
            // and neither value is passed through scaleWidth.
            animatorList.add(ObjectAnimator.ofInt(layout, "gonWidth", 
                new int[]{
                    855, 
                    975
                }));
        } else {
            animatorList.add(ObjectAnimator.ofInt(layout, "gonWidth", 
                new int[]{
                    975, 
                    855
                }));
        }
        
        animatorSet.playTogether(animatorList);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.setDuration(200L);
        animatorSet.start();
    }
    
    /**
     * X轴缩放动画
     */
    public static void animateScaleX(View view, boolean focused) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(
            "scaleX", 
            focused ? 1.0F : 1.1F, 
            focused ? 1.1F : 1.0F
        );
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX);
        animator.setDuration(200L);
        animator.start();
    }
    
    /**
     * 创建旋转动画（360度）
     */
    public static ObjectAnimator createSpinAnimator(View view) {
        // A repeat count of -1 is ValueAnimator.INFINITE, and the linear interpolator keeps one
        // full turn every 10 s at constant speed, so the returned animator runs until the caller
        // cancels it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", new float[]{0.0F, 360.0F});
        animator.setDuration(10000L);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(-1); // 无限重复
        return animator;
    }
    
    /**
     * 创建正向旋转动画（33度）
     */
    public static ObjectAnimator createRotateForwardAnimator(ZuiImageView imageView) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", new float[]{0.0F, 33.0F});
        // A pivot of (0,0) is the view's top-left corner, so the view swings around that corner.
        // The pivot is set as soon as the animator is created, before it starts.
        imageView.setPivotX(0.0F);
        imageView.setPivotY(0.0F);
        animator.setDuration(600L);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
    
    /**
     * 创建反向旋转动画（33度到0度）
     */
    public static ObjectAnimator createRotateBackAnimator(ZuiImageView imageView) {
        // Turns from 33 back to 0 degrees about the same top-left pivot, so playing the forward
        // animator and then this one returns the view to its start.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "rotation", new float[]{33.0F, 0.0F});
        imageView.setPivotX(0.0F);
        imageView.setPivotY(0.0F);
        animator.setDuration(600L);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }
    
    /**
     * 开始X轴重复缩放动画
     */
    public static void startScalePulse(View view) {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 centres the stretch on the view. Only
        // X scales, from 1 to the value scaleWidth(675) returns, while Y stays at 1.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
            1.0F, 
            AppConfig.getInstance().scaleWidth(675), 
            1.0F, 
            1.0F, 
            1, 
            0.5F, 
            1, 
            0.5F
        );
        // Each of the 10000 repeats restarts from 1.0 and lasts 600 ms, about 100 minutes in
        // total. As a view animation, it changes only drawing, not layout or touch bounds.
        scaleAnimation.setRepeatCount(10000);
        scaleAnimation.setDuration(600L);
        view.startAnimation(scaleAnimation);
    }
    
    /**
     * 创建旋转动画（使用RotateAnimation）
     */
    public static Animation createRotateAnimation() {
        // Type 1 with 0.5 centres the rotation on the view, giving one turn every 6 s and
        // repeating until the caller clears it.
        Animation animation = new RotateAnimation(
            0.0F, 
            360.0F, 
            1, 
            0.5F, 
            1, 
            0.5F
        );
        animation.setDuration(6000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        animation.setFillAfter(true);
        return animation;
    }
}
