/*
 * Renders text as a QR code into an ARGB_8888 Bitmap using the ZXing QRCodeWriter. The short
 * overload fixes UTF-8 encoding, error correction level H, a margin of 2 and black-on-white
 * colours, then delegates to the full overload. The full overload builds a hint table from
 * whichever optional strings are non-empty and asks ZXing for a BitMatrix sized to width by
 * height. It then copies each cell into a row-major pixel array and writes that array into a new
 * Bitmap in one call. Empty content, a negative size or any exception during encoding gives null.
 */
package com.tj.zgnews.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
	public static Bitmap createQRCodeBitmap(String content, int width, int height) {
		return createQRCodeBitmap(content, width, height, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
	}

	/**
	 * 生成二维码Bitmap
	 * @param content 内容
	 * @param width  宽
	 * @param height  高
	 * @param characterSet 字符集/字符转码格式 (支持ISO-8859-1、GB2312等)。传null时，zxing源码默认使用ISO-8859-1
	 * @param errorCorrectionLevel 容错级别 (zxing提供4级：L (7%)、M (15%)、Q (25%)、H (30%)，传null时，zxing源码默认使用L)
	 * @param margin 空白边距 (可修改，单位:px)。传null时，zxing源码默认使用4。
	 * @param colorBlack 黑色色块
	 * @param colorWhite 白色色块
	 * @return 二维码图片
	 */
	public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet, String errorCorrectionLevel, String margin, int colorBlack, int colorWhite) {
		// Null or empty content returns null before ZXing is called.
		if (android.text.TextUtils.isEmpty(content)) {
			return null;
		}
		// Only negative sizes are rejected here.
		if (width < 0 || height < 0) {
			return null;
		}
		try {
			// 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
			Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
			// Each hint is added only when its string is non-empty, so a null or empty argument
			// leaves ZXing's own default for that setting.
			if (!android.text.TextUtils.isEmpty(characterSet)) {
				hints.put(EncodeHintType.CHARACTER_SET, characterSet);
			}
			if (!android.text.TextUtils.isEmpty(errorCorrectionLevel)) {
				hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
			}
			if (!android.text.TextUtils.isEmpty(margin)) {
				hints.put(EncodeHintType.MARGIN, margin);
			}
			// The loops below read matrix.get(x, y) for every pixel, so the matrix must come back
			// exactly width by height.
			BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

			// 二维矩阵转为一维像素数组,也就是一直横着排了
			int[] pixels = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					if (matrix.get(x, y)) {
						// The index is row-major: with width 200, the cell at x=3, y=2 goes to
						// 2*200+3 = 403.
						pixels[y * width + x] = colorBlack;
					} else {
						pixels[y * width + x] = colorWhite;
					}
				}
			}

			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// The stride equals width because the array holds the rows back to back with no
			// padding.
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		} catch (Exception e) {
			LogUtils.e(e.getMessage());
			e.printStackTrace();
		}
		return null;
	}
}
