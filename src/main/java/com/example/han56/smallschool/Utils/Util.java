/*
 * Encodes a bitmap as PNG bytes, optionally recycling the bitmap once the bytes are written.
 */
package com.example.han56.smallschool.Utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {
    //把图片压成字节数组，用于微信分享的缩略图
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling has to follow compress, which needs the pixels; a recycled bitmap can no
            // longer be drawn.
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
