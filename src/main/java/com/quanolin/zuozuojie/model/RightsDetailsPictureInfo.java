/*
 * Holds one picture entry: numeric ids and type, a name, a sort position, a time text, a delete
 * flag and three spare texts. Unlike the String-only beans beside it, pkid, nentry_id, ntype and
 * norder are primitive ints, so an unset one reads as 0 and cannot be told apart from a stored
 * zero.
 */
package com.quanolin.zuozuojie.model;

/**
 * 维权 识图 解析
 */

public class RightsDetailsPictureInfo {

    private int pkid;
    private int nentry_id;
    private int ntype;
    private String spic_name;
    private int norder;
    private String dtime;
    private String is_del;
    private String spic_ext1;
    private String spic_ext2;
    private String spic_ext3;

    public int getPkid() {
        return pkid;
    }

    public void setPkid(int pkid) {
        this.pkid = pkid;
    }

    public int getNentry_id() {
        return nentry_id;
    }

    public void setNentry_id(int nentry_id) {
        this.nentry_id = nentry_id;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public String getSpic_name() {
        return spic_name;
    }

    public void setSpic_name(String spic_name) {
        this.spic_name = spic_name;
    }

    /**
     * Returns an int, so sorting by it is numeric: 2 comes before 10, unlike the text norder in
     * RightsDetailsVideoInfo.
     */
    public int getNorder() {
        return norder;
    }

    public void setNorder(int norder) {
        this.norder = norder;
    }

    public String getDtime() {
        return dtime;
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    /**
     * is_del stays a String and can be null, while the int fields beside it never can.
     */
    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getSpic_ext1() {
        return spic_ext1;
    }

    public void setSpic_ext1(String spic_ext1) {
        this.spic_ext1 = spic_ext1;
    }

    public String getSpic_ext2() {
        return spic_ext2;
    }

    public void setSpic_ext2(String spic_ext2) {
        this.spic_ext2 = spic_ext2;
    }

    public String getSpic_ext3() {
        return spic_ext3;
    }

    public void setSpic_ext3(String spic_ext3) {
        this.spic_ext3 = spic_ext3;
    }
}
