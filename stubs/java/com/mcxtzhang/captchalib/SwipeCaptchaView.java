/* Stand-in for SwipeCaptcha 1.0 (com.mcxtzhang.captchalib), which no registry here serves: only the
   members that the app calls. An ImageView with a square gap cut at a random offset; the piece cut from
   it is drawn at the current swipe value, and matchCaptcha() compares the two. */
package com.mcxtzhang.captchalib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Random;

public class SwipeCaptchaView extends ImageView {

    public interface OnCaptchaMatchCallback {

        void matchSuccess(SwipeCaptchaView swipeCaptchaView);

        void matchFailed(SwipeCaptchaView swipeCaptchaView);
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCaptchaMatchCallback onCaptchaMatchCallback;
    private boolean captchaPending;
    private boolean hasCaptcha;
    /** Left edge of the gap, in pixels from the left of the view: the swipe value that matches. */
    private int targetSwipeValue;
    private int gapTop;
    private int currentSwipeValue;
    private Bitmap piece;

    public SwipeCaptchaView(Context context) {
        this(context, null);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gapPaint.setColor(0x99000000);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public SwipeCaptchaView setOnCaptchaMatchCallback(OnCaptchaMatchCallback onCaptchaMatchCallback) {
        this.onCaptchaMatchCallback = onCaptchaMatchCallback;
        return this;
    }

    /** Side of the square piece: a quarter of the view's smaller side. */
    private int pieceSize() {
        return Math.min(getWidth(), getHeight()) / 4;
    }

    /** Largest swipe value: the piece's left edge at the right edge of the view. */
    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - pieceSize());
    }

    /**
     * Cuts a new gap at a random place (left edge between a quarter of getMaxSwipeValue() and the
     * maximum) and puts the piece back at 0. Before the view has a size this is done once it gets
     * one.
     */
    public void createCaptcha() {
        if (getWidth() == 0 || getHeight() == 0) {
            captchaPending = true;
            return;
        }
        captchaPending = false;
        int max = getMaxSwipeValue();
        int min = max / 4;
        targetSwipeValue = min + random.nextInt(max - min + 1);
        gapTop = random.nextInt(Math.max(1, getHeight() - pieceSize() + 1));
        piece = cutPiece();
        hasCaptcha = true;
        resetCaptcha();
    }

    /** Puts the piece back at swipe value 0; the gap stays. */
    public void resetCaptcha() {
        currentSwipeValue = 0;
        invalidate();
    }

    /** Moves the piece's left edge to value pixels (limited to 0..getMaxSwipeValue()). */
    public void setCurrentSwipeValue(int value) {
        currentSwipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /**
     * Calls matchSuccess if the piece is within 3 dp of the gap, matchFailed otherwise (also when
     * no captcha has been made yet).
     */
    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null) {
            return;
        }
        float tolerance = 3 * getResources().getDisplayMetrics().density;
        if (hasCaptcha && Math.abs(currentSwipeValue - targetSwipeValue) <= tolerance) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    private Bitmap cutPiece() {
        Drawable drawable = getDrawable();
        int size = pieceSize();
        if (drawable == null || size <= 0) {
            return null;
        }
        Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whole);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        drawable.draw(canvas);
        return Bitmap.createBitmap(whole, targetSwipeValue, gapTop, size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (captchaPending || hasCaptcha) {
            createCaptcha();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasCaptcha) {
            return;
        }
        int size = pieceSize();
        canvas.drawRect(targetSwipeValue, gapTop, targetSwipeValue + size, gapTop + size, gapPaint);
        if (piece != null) {
            canvas.drawBitmap(piece, currentSwipeValue, gapTop, null);
        }
        canvas.drawRect(currentSwipeValue, gapTop, currentSwipeValue + size, gapTop + size, outlinePaint);
    }
}
