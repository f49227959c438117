/*
 * A single shared instance holds the random source and the last code. createBitmap picks four of
 * the 55 characters, stores them and then draws them with lines and dots. getCode therefore
 * matches only the latest bitmap, and it returns "" before the first one is made.
 */
package com.tj.zgnews.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Local picture captcha: createBitmap draws a new random code with noise lines and dots, and getCode
 * returns the code of the last bitmap. Characters that look alike (0/O, 1/I/l) are left out.
 */
public class PicCodeUtils {
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 52;
    private static final int LINE_COUNT = 4;
    private static final int DOT_COUNT = 60;
    private static PicCodeUtils instance;

    private final Random random = new Random();
    private String code = "";

    public static synchronized PicCodeUtils getInstance() {
        if (instance == null) {
            instance = new PicCodeUtils();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // Each character gets a 50-pixel cell. x lands 6 to 23 pixels into it, since the random
        // bound is 50 − 26 − 6 = 18.
        int cell = WIDTH / CODE_LENGTH;
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor(0x90));
            paint.setFakeBoldText(random.nextBoolean());
            // Skew falls between −0.3 and 0.3, so each character leans a random way.
            paint.setTextSkewX(random.nextFloat() * 0.6f - 0.3f);
            float x = i * cell + 6 + random.nextInt(cell - FONT_SIZE / 2 - 6);
            // The baseline is near 40 + 52/3 ≈ 57, shifted by −5..5 within the 80-pixel height.
            float y = HEIGHT / 2f + FONT_SIZE / 3f + random.nextInt(11) - 5;
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }
        paint.setFakeBoldText(false);
        paint.setTextSkewX(0);
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor(0xb0));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        paint.setStrokeWidth(3);
        for (int i = 0; i < DOT_COUNT; i++) {
            paint.setColor(randomColor(0xd0));
            canvas.drawPoint(random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    /**
     * Each channel stays below max. Text is capped lowest (0x90), then lines (0xb0) and dots
     * (0xd0), all under the 0xee background.
     */
    private int randomColor(int max) {
        return Color.rgb(random.nextInt(max), random.nextInt(max), random.nextInt(max));
    }
}
