/*
 * Shows a dialog anchored to an on-screen view: an image built from the view by
 * DrawableUtils.fromView is placed at the view's screen position, and an arrow plus subclass
 * content are placed beside it. showAnchoredTo sizes and places the preview frame and stores its
 * bounds. updateShowType then picks a side from the free screen space, and applyShowType positions
 * the arrow frame and the content view. Subclasses supply both layouts, bind the content and may
 * report its size. All of these views are built in onCreate.
 */
package app.launcher.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.util.DrawableUtils;
import app.util.ResourceUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

public abstract class AnchorPopup extends FadeDialog {

    /**
     * Unscaled values, always passed through ResourceUtils scaling: ARROW_MARGIN insets the arrow
     * from the anchor's left edge, EDGE_GAP spaces the arrow from anchor and content.
     */
    public static final int ARROW_MARGIN = 36;
    public static final int EDGE_GAP = 10;

    public View arrowView;
    public View contentView2;
    public ZuiImageView previewImage;
    public ZuiFrameLayout previewFrame;
    private ZuiFrameLayout arrowFrame;
    /**
     * setAnchorBounds puts the anchor's width in anchorX and its height in anchorY; anchorOffset
     * holds its left and top on screen.
     */
    private int anchorX;
    private int anchorY;
    private boolean touchable = false;
    private int[] anchorOffset = new int[2];
    private ShowType showType;
    /**
     * Room kept free at the right and bottom screen edges when updateShowType tests whether the
     * content fits.
     */
    private final int horizontalPadding = ResourceUtils.scaleWidth(50);
    private final int verticalPadding = ResourceUtils.scaleHeight(50);
    private float scaleFactor = 0.0025f;
    /**
     * Read only in bottom placement: when limitWidth is set and maxWidth is positive, the arrow is
     * centred under the anchor and the content is centred as if scaleWidth(maxWidth) wide.
     */
    private Integer maxWidth;
    private boolean limitWidth;

    public AnchorPopup(Context context) {
        super(context);
    }

    /**
     * 返回 内容 的 宽高, 为 null 时 使用 内容 的 布局参数
     * @return 宽高
     */
    public abstract int[] getAnchorSize();

    public ShowType getShowType() {
        return showType;
    }

    public abstract void bindContent(View contentRootView);

    public abstract int getContentLayoutId();

    public abstract int getArrowLayoutId();

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * location option view has limited width
     *
     * @param maxWidth max width
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setLimitWidth(boolean limitWidth) {
        this.limitWidth = limitWidth;
    }

    /**
     * 让内容 框 在 imageview 中,
     * @param parent 按钮
     */
    public void showAnchoredTo(@NonNull final View parent) {
        // previewFrame, previewImage and contentView2 are created in onCreate, so the dialog is
        // shown before they are read below.
        super.show();
        int[] pos = new int[2];
        parent.getLocationOnScreen(pos);

        // 框框
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) previewFrame.getLayoutParams();
        float scaleX = parent.getScaleX();
        float scaleY = parent.getScaleY();
        // 判空 scale
        if (parent.getTag(R.id.user_center_film_option_base_scaleX) != null) {
            // A base scale stored in the view's tags replaces its current scale, so the frame is
            // sized from that base.
            scaleX = ((float) parent.getTag(R.id.user_center_film_option_base_scaleX));
        }
        if (parent.getTag(R.id.user_center_film_option_base_scaleY) != null) {
            scaleY = ((float) parent.getTag(R.id.user_center_film_option_base_scaleY));
        }
        // rl 的中心 和 widget的 centerX 和 centerY 对齐
        params.width = (int) (parent.getMeasuredWidth() * (scaleX + scaleFactor == 0 ? 1 : scaleX)) + 1;  // widget 获取的
        params.height = (int) (parent.getMeasuredHeight() * (scaleY + scaleFactor == 0 ? 1 : scaleY)) + 1;
        params.leftMargin = pos[0];
        params.topMargin = pos[1];
        // pos 实际就是 widget 的 x,y
        // 如果按下时
        if (parent.getTag(R.id.user_center_film_option_is_press) != null  && (boolean) parent.getTag(R.id.user_center_film_option_is_press)) {
            // When the press tag is true, the frame is shifted by half the gap between base and
            // current scale so both share a centre: base 1.1, current 1.0 and width 221 move the
            // left margin 11 px left.
            float scaleDx = scaleX - parent.getScaleX();
            float scaleDy = scaleY - parent.getScaleY();
            params.leftMargin = pos[0] - (int)(scaleDx / 2 * params.width);
            params.topMargin = pos[1] - (int)(scaleDy / 2 * params.height);
        }
        previewFrame.setLayoutParams(params); // 这是那个big 框

        // 设置imageview 背景色
        if (parent.getTag(R.id.user_center_film_option_bg_color) != null) {
            // The tag must be a String that Color.parseColor accepts, such as #RRGGBB; otherwise
            // the call throws.
            previewImage.setBackgroundColor(Color.parseColor((String) parent.getTag(R.id.user_center_film_option_bg_color)));
        }

        // 设置 imageview 封面图
        previewImage.setImageDrawable(DrawableUtils.fromView(parent));

        setAnchorBounds(params.width, params.height, params.leftMargin, params.topMargin);

        updateShowType();
    }

    /**
     * update options view show type
     */
    private void updateShowType() {
        // Without layout params nothing is placed and the previous show type stays.
        if (contentView2.getLayoutParams() == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView2.getLayoutParams();
        int[] anchorSize = getAnchorSize();
        int anchorWidth = (anchorSize == null) ? params.width : anchorSize[0];
        int anchorHeight = (anchorSize == null) ? params.height : anchorSize[1];
        // Each test adds the content size to the anchor: top + height + content height must stay
        // within screen height minus padding, likewise for width, and the content width must fit
        // left of the anchor. With a 1080 px screen, padding 50, anchor top 600 and height 100,
        // content 400 tall gives 1100 > 1030, so bottom is ruled out.
        boolean insufficientHeight = anchorY + anchorHeight + anchorOffset[1] > ResourceUtils.getScreenHeight() - verticalPadding;
        boolean insufficientWidth = anchorX + anchorWidth + anchorOffset[0] > ResourceUtils.getScreenWidth() - horizontalPadding;
        boolean insufficientRWidth = anchorOffset[0] - anchorWidth < 0;
        ShowType showType;
        // Bottom is preferred, then right; left when neither fits but the left has room; up only
        // when all three lack room. Right-centre is never chosen here.
        if (insufficientHeight && insufficientWidth && insufficientRWidth) {
            showType = ShowType.SHOW_TYPE_UP;
        } else if (!insufficientHeight) {
            showType = ShowType.SHOW_TYPE_BOTTOM;
        } else if (!insufficientWidth) {
            showType = ShowType.SHOW_TYPE_RIGHT;
        } else {
            showType = ShowType.SHOW_TYPE_LEFT;
        }
        applyShowType(showType);
    }

    /**
     * @param anchorWidth  width
     * @param anchorHeight height
     * @param offsetX      x
     * @param offsetY      y
     */
    private void setAnchorBounds(int anchorWidth, int anchorHeight, int offsetX, int offsetY) {
        this.anchorX = anchorWidth;
        this.anchorY = anchorHeight;
        this.anchorOffset[0] = offsetX;
        this.anchorOffset[1] = offsetY;
    }

    /**
     * @param showType show type
     */
    public void applyShowType(ShowType showType) {
        if (null == showType) {
            showType = ShowType.SHOW_TYPE_BOTTOM;
        }
        this.showType = showType;
        int[] offset = this.anchorOffset;
        int anchorOffsetX = offset[0];
        int anchorOffsetY = offset[1];
        // 移除所有view
        arrowFrame.removeAllViews();
        if (arrowView == null) {
            if (getArrowLayoutId() == 0) {
                arrowView = new View(context());
            } else {
                arrowView = LayoutInflater.from(getContext()).inflate(getArrowLayoutId(), arrowFrame, false);
            }
        }
        arrowFrame.addView(arrowView);
        // The arrow's layout size and margins act as its size and extra offset; rotation below
        // turns only its drawing, not these values.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        ViewGroup.MarginLayoutParams paramsArrowFrame = (ViewGroup.MarginLayoutParams) arrowFrame.getLayoutParams();
        int arrowViewWidth = params.width;
        int arrowViewHeight = params.height;
        int arrowViewLeft = params.leftMargin;
        int arrowViewTop = params.topMargin;

        ViewGroup.MarginLayoutParams paramsContent = (ViewGroup.MarginLayoutParams) contentView2.getLayoutParams();
        int[] anchorSize = getAnchorSize();
        int anchorWidth = (anchorSize == null) ? paramsContent.width : anchorSize[0];
        int anchorHeight = (anchorSize == null) ? paramsContent.height : anchorSize[1];

        // From here anchorOffsetX and anchorOffsetY become the content's new left and top, while
        // leftMargin and topMargin become the arrow frame's position.
        int leftMargin = arrowViewLeft;
        int topMargin = arrowViewTop;
        // location params
        switch (showType) {
            case SHOW_TYPE_LEFT:
                // 箭头 在 widget 左边, content 在 箭头 左边
                topMargin = ResourceUtils.scaleHeight(EDGE_GAP) + anchorOffsetY;
                // The content's right edge ends EDGE_GAP past the arrow's left edge, and its top
                // stays level with the anchor.
                leftMargin = anchorOffsetX - arrowViewWidth - arrowViewLeft;
                anchorOffsetX = ResourceUtils.scaleHeight(EDGE_GAP) + (leftMargin - anchorWidth);
                arrowView.setRotation(90);
                break;
            case SHOW_TYPE_RIGHT:
                // 箭头 在 widget 右边, content 在 箭头 右边
                topMargin = ResourceUtils.scaleHeight(EDGE_GAP) + anchorOffsetY;
                leftMargin += anchorOffsetX + anchorX;
                anchorOffsetX = arrowViewWidth + leftMargin - ResourceUtils.scaleHeight(EDGE_GAP);
                arrowView.setRotation(-90);
                break;
            case SHOW_TYPE_BOTTOM:
                // 箭头 在 widget 下边, content 在 箭头 下边
                topMargin += ResourceUtils.scaleHeight(EDGE_GAP) + (anchorOffsetY + anchorY);
                // 箭头 在 widget center
                if (limitWidth && maxWidth > 0) {
                    // Example: anchor left 100, width 200, arrow width 20 and scaled max width 400
                    // put the arrow at 190 and the content at left 0.
                    leftMargin = (anchorX - arrowViewWidth) / 2 + anchorOffsetX;
                    anchorOffsetX -= (ResourceUtils.scaleWidth(maxWidth) - anchorX) / 2;
                } else {
                    leftMargin = ResourceUtils.scaleWidth(ARROW_MARGIN) + anchorOffsetX;
                }
                // Content starts 2 px above the arrow's bottom, so the two overlap.
                anchorOffsetY = arrowViewHeight + topMargin - 2;
                arrowView.setRotation(0);
                break;
            case SHOW_TYPE_UP:
                // 箭头 在 widget 上边, content 在 箭头 上边
                leftMargin = ResourceUtils.scaleWidth(ARROW_MARGIN) + anchorOffsetX;
                topMargin = anchorOffsetY - arrowViewHeight - arrowViewTop;
                // Content ends 2 px below the arrow's top and keeps the anchor's left edge.
                anchorOffsetY = topMargin - anchorHeight + 2;
                arrowView.setRotation(180);
                break;
            case SHOW_TYPE_RIGHT_CENTER:
                // 同 right, 箭头 和 content 垂直 居中 widget
                leftMargin += anchorOffsetX + anchorX;
                // The rotated arrow's width is its vertical extent here; the content is centred on
                // the anchor's height: anchor 100 and content 300 tall put the content top 100
                // above the anchor's.
                topMargin = (anchorY - arrowViewWidth) / 2 + (ResourceUtils.scaleHeight(EDGE_GAP) + anchorOffsetY);
                anchorOffsetX = arrowViewWidth + leftMargin - ResourceUtils.scaleHeight(EDGE_GAP);
                anchorOffsetY = (anchorY - anchorHeight) / 2 + anchorOffsetY;
                arrowView.setRotation(-90);
                break;
            default:
                anchorOffsetX = 0;
                anchorOffsetY = 0;
                break;
        }
        // content  x,y 会变
        paramsContent.leftMargin = anchorOffsetX;
        paramsContent.topMargin = anchorOffsetY;
        contentView2.setLayoutParams(paramsContent);
        // 箭头 x,y
        paramsArrowFrame.leftMargin = leftMargin;
        paramsArrowFrame.topMargin = topMargin;
        arrowFrame.setLayoutParams(paramsArrowFrame);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentInitialized(true);
        previewFrame = new ZuiFrameLayout(getContext());
        previewFrame.setClipChildren(false);
        previewImage = new ZuiImageView(getContext());
        previewFrame.addView(previewImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added before the arrow frame, so the arrow frame draws on top of the preview.
        contentLayout.addView(previewFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        arrowFrame = new ZuiFrameLayout(getContext());
        arrowFrame.setClipChildren(true);
        arrowFrame.setClipToPadding(true);
        contentLayout.addView(arrowFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // inflate options content
        contentView2 = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), contentLayout, false);
        setContentView(contentView2);
        setContentTarget(contentLayout);
        bindContent(contentView2);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Side of the anchor for arrow and content; right-centre is reachable only by calling
     * applyShowType directly.
     */
    public enum ShowType {
        SHOW_TYPE_LEFT,
        SHOW_TYPE_RIGHT,
        SHOW_TYPE_BOTTOM,
        SHOW_TYPE_UP,
        SHOW_TYPE_RIGHT_CENTER,
    }
}
