/*
 * Shrinks a bitmap by re-encoding it as JPEG at falling quality until the bytes fit the size
 * limit, then decodes those bytes into a new bitmap.
 */
package com.tj.zgnews.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitMapUtils {
    public static Bitmap compressImage(Bitmap image) {  //质量压缩方法
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);	//把压缩后的数据存放到baos中
        int options = 100;
        // Integer division means the loop continues while the JPEG is at least 103,424 bytes.
        // Quality steps 90, 80, down to 0, so there are at most ten re-encodes, and at 0 the loop
        // ends even if the data is still too large.
        while ( baos.toByteArray().length / 1024>100 && options > 0) {//循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;
    }

}
