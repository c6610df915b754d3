/*
 * Draws fixed rows of labels onto an offscreen bitmap and shows it in a zoomable PhotoView. One
 * "第一代" sits at y 100, three "第二代" at y 200 with x 200, 500 and 800, and nine "第三代" at y 300 from
 * x 100 to 900 in steps of 100. initPic does all the drawing once, in onCreate after iv is found.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.R;

import uk.co.senab.photoview.PhotoView;

public class TreeActivity extends AppCompatActivity {
    PhotoView iv;
    Bitmap newb;
    private Paint mPaint;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tree);
        iv = findViewById(R.id.iv);
        initPic();

    }

    private void initPic() {
        mPaint=new Paint();
        mPaint.setColor(Color.BLACK);
        // STROKE style outlines the glyphs rather than filling them; they are drawn 1 px wide at a
        // 20 px text size.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(20);
        mPaint.setStrokeWidth(1);

        // ARGB_8888 uses 4 bytes per pixel, so this bitmap takes 1080 × 1980 × 4 = 8,553,600 bytes
        // whatever the screen size.
        newb =Bitmap.createBitmap(1080,1980,Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(newb);
        canvas.drawText("第三代",100,300,mPaint);
        canvas.drawText("第三代",200,300,mPaint);
        canvas.drawText("第三代",300,300,mPaint);
        canvas.drawText("第三代",400,300,mPaint);
        canvas.drawText("第三代",500,300,mPaint);
        canvas.drawText("第三代",600,300,mPaint);
        canvas.drawText("第三代",700,300,mPaint);
        canvas.drawText("第三代",800,300,mPaint);
        canvas.drawText("第三代",900,300,mPaint);

        canvas.drawText("第二代",200,200,mPaint);
        canvas.drawText("第二代",500,200,mPaint);
        canvas.drawText("第二代",800,200,mPaint);

        canvas.drawText("第一代",500,100,mPaint);

        canvas.save();
        canvas.restore();

        iv.setImageBitmap(newb);
    }
}
