// Part of the stand-in for the Doodle library (1993hzw/Doodle), which no Maven registry serves:
// the canvas of the doodle screen. It shows the picture fitted to the view and records the
// user's touch strokes in the picture's own coordinates, so they can be drawn onto the picture
// at full size when it is saved.
package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public class DoodleView extends View {

    private final Bitmap picture;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float strokeDp;
    private final List<Path> paths = new ArrayList<>();
    private final List<Float> widths = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private Path current;

    public DoodleView(Context context, Bitmap picture, int color, float strokeDp) {
        super(context);
        this.picture = picture;
        this.strokeDp = strokeDp;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrix.setRectToRect(new RectF(0, 0, picture.getWidth(), picture.getHeight()),
                new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(picture, 0, 0, null);
        drawStrokes(canvas);
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Path();
                current.moveTo(point[0], point[1]);
                paths.add(current);
                // the stroke keeps its on-screen width whatever the picture's scale
                widths.add(strokeDp * getResources().getDisplayMetrics().density / matrix.mapRadius(1f));
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.lineTo(point[0], point[1]);
                }
                break;
            default:
                current = null;
                break;
        }
        invalidate();
        return true;
    }

    /** The picture with the strokes drawn on it, at the picture's size. */
    public Bitmap render() {
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        drawStrokes(new Canvas(result));
        return result;
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            paint.setStrokeWidth(widths.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }
}
