/*
 * Draws a bitmap inside a circle. The bitmap is a clamped shader on one anti-aliased paint. draw
 * maps that shader onto the current bounds and then fills a circle whose diameter is the shorter
 * side, at the centre of the bounds. Alpha and colour filter go to the same paint.
 */
package com.example.han56.smallschool.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 把图片画成圆形，RecyclerAdapter.VH.setRoundImage把它设给ImageView
 */
public class RoundDrawable extends Drawable {
    private Bitmap bitmap;
    private Paint paint;

    public RoundDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        //图片铺满整个区域，再按最短边画圆
        Matrix matrix = new Matrix();
        // The scale is per axis, so a 200x100 bitmap in 100x100 bounds is squeezed to half its
        // width, not cropped. The translation then moves it to the bounds' corner, since a shader
        // starts at the canvas origin.
        matrix.setScale(bounds.width() / (float) bitmap.getWidth(), bounds.height() / (float) bitmap.getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        paint.getShader().setLocalMatrix(matrix);
        // For 300x200 bounds the radius is 100, so the circle covers the middle 200 pixels and
        // leaves a 50-pixel strip empty on each side.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), Math.min(bounds.width(), bounds.height()) / 2f, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // TRANSLUCENT because the area outside the circle stays transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
