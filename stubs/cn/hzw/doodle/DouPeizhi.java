// Stands in for cn.hzw.doodle.DouPeizhi, the settings class of the maker's customised Doodle
// library, which no Maven registry serves. The doodle screen marks here which button ended it
// ("Y"); the callers clear the marks before each session and read them in onActivityResult.
package cn.hzw.doodle;

public class DouPeizhi {

    /** Broadcast sent with extra "picpath" when a group photo is sent from the doodle screen. */
    public static final String QUNPAIZHAOSEND = "cn.hzw.doodle.QUNPAIZHAOSEND";

    /** "取消": the drawing was dropped. */
    public static String isccancel = "";
    /** "裁剪": the saved drawing is to be cropped and drawn on again. */
    public static String iscaijian = "";
    /** "发送": the saved drawing is to be sent. */
    public static String issend = "";
    /** "保存": the drawing is only saved. */
    public static String issava = "";
    /** "关闭": the screen that opened the doodle screen closes too. */
    public static String isclose = "";
    /** "Y" while the picture is a group photo, whose sending goes out as QUNPAIZHAOSEND. */
    public static String isclickqunpaizhao = "";
}
