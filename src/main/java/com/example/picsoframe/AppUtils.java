/*
 * Copies a bitmap onto a new ARGB_8888 canvas and stamps the watermark drawable in its
 * bottom-right corner, sized to a tenth of the image height.
 */
package com.example.picsoframe;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class AppUtils {


    public static Bitmap addWatermark(Resources res, Bitmap source ) {
        Bitmap result = null;
        try {
            int w = source.getWidth();
            int h = source.getHeight();

            result = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG|Paint.DITHER_FLAG);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(source, 0, 0, paint);

            Bitmap watermark = BitmapFactory.decodeResource(res, R.drawable.watermark);


            // Sizes the watermark to 10% of the source height, e.g. h=1000 and a 50px-high
            // watermark give 0.1*1000/50 = 2.
            float scale = (float) ((h*.1)/watermark.getHeight());

            Matrix matrix = new Matrix();
            // resize the watermark here!
            matrix.postScale(scale, scale);
            RectF r=new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
            matrix.mapRect(r);
            // The mapped rect holds the scaled size, so translating by image size minus that size
            // puts the watermark's bottom-right edge on the image's corner.
            matrix.postTranslate(w-r.width(),h-r.height());

            canvas.drawBitmap(watermark, matrix, paint);

            watermark.recycle();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
