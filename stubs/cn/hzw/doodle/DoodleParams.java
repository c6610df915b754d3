// Stands in for cn.hzw.doodle.DoodleParams of the Doodle library (1993hzw/Doodle, customised by
// the app's maker), which no Maven registry serves: what the doodle screen opens with.
package cn.hzw.doodle;

import java.io.Serializable;

public class DoodleParams implements Serializable {

    /** Hide the status bar while drawing. */
    public boolean mIsFullScreen;
    /** The picture to draw on. */
    public String mImagePath;
    /** Stroke width, in density-independent pixels on the screen. */
    public float mPaintUnitSize;
    /** Stroke colour. */
    public int mPaintColor;
    /** The library's scaling of drawn items; this stand-in draws strokes only. */
    public boolean mSupportScaleItem;
}
