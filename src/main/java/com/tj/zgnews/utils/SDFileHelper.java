/*
 * Downloads an image through Glide as raw bytes and writes it to a "zhzhuzhou" folder on external
 * storage. It then broadcasts a media-scanner request so the new file gets indexed. savePicture
 * needs the Context from the second constructor, because Glide, the toasts and the broadcast all
 * use it. Success, failure and a missing SD card are reported to the user through toasts.
 */
package com.tj.zgnews.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;

public class SDFileHelper {
	/**
	 * Used for Glide, the toasts and the broadcast; it stays null when the no-argument constructor
	 * is used.
	 */
	private Context context;

	public SDFileHelper() {
	}

	public SDFileHelper(Context context) {
		super();
		this.context = context;
	}

	public void savePicture(final String fileName, String imgUrl) {
		// Glide hands the image over as bytes later, in onResourceReady, so the file is written
		// there and not during this call.
		Glide.with(context).load(imgUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
			@Override
			public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
				try {
					savaFileToSD(fileName, bytes);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	// 保存到sd卡
	public void savaFileToSD(String filename, byte[] bytes) throws Exception {
		// 如果手机已插入sd卡
		String filePath = null;
		String savePath = null;
		// Files are written only when external storage is mounted; otherwise the user gets a toast
		// and nothing is written.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			savePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/zhzhuzhou";
			File fileDir = new File(savePath);
			if (!fileDir.exists()) {
				// If the folder cannot be created, the FileOutputStream below throws to the
				// caller.
				fileDir.mkdirs();
			}
			// A file of the same name is overwritten, since FileOutputStream truncates by default.
			filePath = savePath + "/" + filename;
			FileOutputStream fos = new FileOutputStream(filePath);
			try {
				fos.write(bytes);
			} finally {
				fos.close();
			}
			// The toast names the folder, not the file.
			Toast.makeText(context, "图片已成功保存到" + savePath, Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			// The scan request names the file just written.
			intent.setData(Uri.fromFile(new File(filePath)));
			context.sendBroadcast(intent);
		} else {
			Toast.makeText(context, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
