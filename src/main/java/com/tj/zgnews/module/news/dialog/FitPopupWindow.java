/*
 * Callers construct it with a fixed width and an optional height, call setView with the content
 * and the anchor, then call show. setView measures the content, picks the side and stores the
 * position and the anchor, so show must come after it. The dismiss listener restores full opacity,
 * however the popup closes.
 */
package com.tj.zgnews.module.news.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tj.zgnews.utils.DensityUtils;

/**
 * Popup that fits itself to an anchor: it opens below the anchor when the content fits there and
 * above it otherwise, centred on the screen, with a small arrow pointing at the anchor. The
 * activity is dimmed while it shows.
 */
public class FitPopupWindow extends PopupWindow {

    /**
     * Alpha of the activity window while the popup is open; 1 means undimmed.
     */
    private static final float DIM_ALPHA = 0.7f;

    private final Activity context;
    private final int width;
    /**
     * A height of 0 or less lets the content pick its own height, capped at the screen height.
     */
    private final int height;
    private View anchorView;
    private int windowX;
    private int windowY;

    public FitPopupWindow(Activity context, int width, int height) {
        super(width, height);
        this.context = context;
        this.width = width;
        this.height = height;
        // Focusable and outside-touchable with a background set, so a touch outside closes the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Wraps the content with the arrow on the anchor's side and works out where the window goes.
     * The same content view may be passed again on a later call.
     */
    public void setView(View contentView, View anchorView) {
        this.anchorView = anchorView;
        // A view can have only one parent, so content left in an earlier wrapper is detached
        // before it goes into the new one.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int arrowHeight = DensityUtils.dp2px(8);

        // A positive height is forced exactly. Otherwise the content wraps itself, up to the
        // screen height.
        int heightSpec = height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        // The window height includes the arrow strip, so both must fit on the chosen side.
        int windowHeight = contentView.getMeasuredHeight() + arrowHeight;

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorBottom = location[1] + anchorView.getHeight();
        // For example, with an anchor bottom at 1500, content of 400 and an arrow of 24 on a 1920
        // screen, the sum is 1924 > 1920, so the window opens above.
        boolean below = anchorBottom + windowHeight <= screenHeight;

        // The window is always centred horizontally, whatever the anchor's x; only the arrow moves
        // toward the anchor.
        windowX = (screenWidth - width) / 2;
        // Above, the window ends at the anchor's top, clamped to 0; a window taller than that
        // space starts at the screen top and may cover the anchor.
        windowY = below ? anchorBottom : Math.max(0, location[1] - windowHeight);
        // Anchor centre in window coordinates: a screen of 1080 and a width of 900 give windowX
        // 90, so an anchor centred at 200 puts the arrow at 110.
        int arrowCenter = location[0] + anchorView.getWidth() / 2 - windowX;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Arrow arrow = new Arrow(context, below, arrowCenter);
        LinearLayout.LayoutParams arrowParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arrowHeight);
        LinearLayout.LayoutParams contentParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The arrow goes on the side facing the anchor: on top when the window is below it.
        if (below) {
            root.addView(arrow, arrowParams);
            root.addView(contentView, contentParams);
        } else {
            root.addView(contentView, contentParams);
            root.addView(arrow, arrowParams);
        }
        // Each call replaces the popup's content with a fresh wrapper.
        setContentView(root);
    }

    public void show() {
        // TOP|START makes windowX and windowY offsets from the screen's top-left corner.
        showAtLocation(anchorView, Gravity.TOP | Gravity.START, windowX, windowY);
        setWindowAlpha(DIM_ALPHA);
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().setAttributes(params);
    }

    /**
     * White triangle pointing up (window below the anchor) or down (window above it).
     */
    private static class Arrow extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointUp;
        private final int centerX;

        Arrow(Context context, boolean pointUp, int centerX) {
            super(context);
            this.pointUp = pointUp;
            this.centerX = centerX;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int h = getHeight();
            // Clamps the tip so the triangle, half-width h, stays inside the view. With h 24 and
            // width 900, a centre of 10 is drawn at 24 and one of 890 at 876.
            int x = Math.max(h, Math.min(centerX, getWidth() - h));
            path.reset();
            if (pointUp) {
                // Tip on the top edge with the base along the bottom; the other branch mirrors it.
                path.moveTo(x, 0);
                path.lineTo(x - h, h);
                path.lineTo(x + h, h);
            } else {
                path.moveTo(x, h);
                path.lineTo(x - h, 0);
                path.lineTo(x + h, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
