/*
 * Draws its image through a rounded-corner mask. onDraw fills a white rounded shape on an
 * offscreen layer and then draws the bitmap with SRC_IN, so only pixels inside the shape remain. A
 * positive roundPx gives one radius for all corners; otherwise eight per-corner x and y radii read
 * from XML attributes are used. clipX and clipY animate the insets dx and dy, shrinking the mask
 * from both opposite edges and redrawing on each frame. onMeasure substitutes 500 by 300 for
 * wrap_content sides.
 */
package com.tj.zgnews.custorm;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.tj.zgnews.R;

public class CustomImageView extends AppCompatImageView {
	private final String TAG = getClass().getSimpleName();

	/**
	 * Shared by onDraw and getRoundBitmap; onDraw sets SRC_IN only for the bitmap draw and clears
	 * it afterwards, so the next mask shape is drawn normally.
	 */
	private Paint mPaint = new Paint();
	private Path mPath = new Path();

	/**左上 右上 右下 左下*/
	private float leftTopX;
	private float leftTopY;
	private float rightTopX;
	private float rightTopY;
	private float rightBottomX;
	private float rightBottomY;
	private float leftBottomX;
	private float leftBottomY;
	/**
	 * Above 0 it replaces all eight corner radii with one; the default 0 selects the per-corner
	 * values.
	 */
	private float roundPx;
	private Drawable drawable;
	/**
	 * Applied to both left and right edges: dx 50 on a 500 px wide view leaves a mask from x 50 to
	 * 450.
	 */
	private int dx; // 偏移量
	private int dy; // 偏移量
	private static final int DEFAULT_WIDTH = 500;
	private static final int DEFAULT_HEIGHT = 300;

	public CustomImageView(Context context) {
		this(context, null);
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.WHITE);
		// Captured before setImageResource below, so it holds only what super applied from the XML
		// src attribute; onDraw masks nothing while it is null.
		drawable = getDrawable();
		setWillNotDraw(false);
		obtainStyledAttributes(attrs);
		setImageResource(R.drawable.iv_login_touxiang);
	}

	/**
	 * 获取自定义属性
	 *
	 * @param attrs
	 */
	private void obtainStyledAttributes(AttributeSet attrs) {
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CustomImageView);
		// Defaults are 10 for each x radius and 15 for each y radius, passed to addRoundRect in
		// pixels.
		leftTopX = ta.getFloat(R.styleable.CustomImageView_leftTopX, 10.0f);
		leftTopY = ta.getFloat(R.styleable.CustomImageView_leftTopY, 15.0f);

		rightTopX = ta.getFloat(R.styleable.CustomImageView_rightTopX, 10.0f);
		rightTopY = ta.getFloat(R.styleable.CustomImageView_rightTopY, 15.0f);

		rightBottomX = ta.getFloat(R.styleable.CustomImageView_rightBottomX, 10.0f);
		rightBottomY = ta.getFloat(R.styleable.CustomImageView_rightBottomY, 15.0f);

		leftBottomX = ta.getFloat(R.styleable.CustomImageView_leftBottomX, 10.0f);
		leftBottomY = ta.getFloat(R.styleable.CustomImageView_leftBottomY, 15.0f);

		roundPx = ta.getFloat(R.styleable.CustomImageView_roundPx, 0f);
		ta.recycle();
	}

	/**
	 * Only AT_MOST falls back to the defaults; EXACTLY and UNSPECIFIED use the spec size, so an
	 * exact 1080 width with wrap_content height measures 1080 by 300.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 获取其宽度的mode,大小
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		// 获取其高度的mode,大小
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		// 如果宽和高都是wrap content的，即取默认的宽和高
		if (widthSpecMode == MeasureSpec.AT_MOST
				&& heightSpecMode == MeasureSpec.AT_MOST) {
			setMeasuredDimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		} else if (widthSpecMode == MeasureSpec.AT_MOST) {
			// 只有宽度是wrap content时，那么宽度使用默认的宽度
			setMeasuredDimension(DEFAULT_WIDTH, heightSpecSize);
		} else if (heightSpecMode == MeasureSpec.AT_MOST) {
			// 只有高度是wrap content时，那么高度使用默认的高度
			Log.d(TAG, "onMeasure: "+widthSpecSize);
			setMeasuredDimension(widthSpecSize, DEFAULT_HEIGHT);
		} else {
			setMeasuredDimension(widthSpecSize, heightSpecSize);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		// The image is read fresh on each draw so later image changes apply; the field only gates
		// whether masking runs.
		Drawable current = drawable == null ? null : getDrawable();
		// Only BitmapDrawable is masked. Other drawable types use the plain ImageView drawing.
		if (!(current instanceof BitmapDrawable)) {
			super.onDraw(canvas);
			return;
		}
		Bitmap b = ((BitmapDrawable) current).getBitmap();
		RectF rectF = new RectF(dx, dy, width-dx, height-dy);
		canvas.drawARGB(0, 0, 0, 0);
		// The offscreen layer makes SRC_IN composite against the mask alone, not against whatever
		// the parent drew below; restoreToCount merges it back.
		int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
		// The whole bitmap is stretched over the whole view, ignoring scaleType and aspect ratio;
		// dx and dy move only the mask.
		Rect rect1 = new Rect(0, 0, b.getWidth(), b.getHeight());
		Rect rect2 = new Rect(0, 0, width, height);

		if (roundPx > 0) {// 圆角矩形
			canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
		} else {
			//通过addRoundRect绘制数组中指定的四个圆角，radii[0,1]是第一个圆角的（x，y），radii[2,3]是第二个圆角的（x，y）....
			float[] p = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};// 依次左上角xy，右上角xy，右下角xy，左下角xy
			// Reset on each draw so shapes from earlier draws don't accumulate in the reused path.
			mPath.reset();
			mPath.addRoundRect(rectF, p, Path.Direction.CCW);
			canvas.drawPath(mPath, mPaint);
		}
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(b, rect1, rect2, mPaint);
		mPaint.setXfermode(null);

		canvas.restoreToCount(layerId);
	}



	/**
	 * 按X轴裁剪，实现收缩动画
	 *
	 * @param start 开始动画值
	 * @param end   结束动画值
	 * @param time  动画持续时间
	 */
	public void clipX(int start, int end, long time) {
		// Linear: start 0, end 100 and time 1000 give dx about 50 at 500 ms; dx keeps the end
		// value after the animation.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.setDuration(time);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				dx = (int) animation.getAnimatedValue();
				postInvalidate();
			}
		});
		valueAnimator.start();
	}

	/**
	 * 按y轴裁剪，实现收缩动画
	 *
	 * @param start 开始动画值
	 * @param end   结束动画值
	 * @param time  动画持续时间
	 */
	public void clipY(int start, int end, long time) {
		ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
		valueAnimator.setDuration(time);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				dy = (int) animation.getAnimatedValue();
				postInvalidate();
			}
		});
		valueAnimator.start();
	}


	/**
	 * 根据手机密度转换为像素
	 *
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel for positive input: 10 dp at density 2.75 gives 27.5 + 0.5 =
		// 28.0, so 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Returns a new ARGB_8888 bitmap of the input's size masked by the same radius rules; the mask
	 * uses bitmap coordinates and ignores dx and dy.
	 */
	private Bitmap getRoundBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		RectF rectF = new RectF(rect);

		mPaint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		mPaint.setColor(0xff424242);
		Path mPath = new Path();

		if (roundPx > 0) {// 圆角矩形
			canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
			Log.d(TAG, "getRoundBitmap: ");
		} else {
			float[] p = {leftTopX, leftTopY, rightTopX, rightTopY, rightBottomX, rightBottomY, leftBottomX, leftBottomY};// 依次左上角xy，右上角xy，右下角xy，左下角xy
			//通过addRoundRect绘制数组中指定的四个圆角，radii[0,1]是第一个圆角的（x，y），radii[2,3]是第二个圆角的（x，y）....
			mPath.addRoundRect(rectF, p, Path.Direction.CCW);
			canvas.drawPath(mPath, mPaint);
		}
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, mPaint);
		return output;
	}
}
