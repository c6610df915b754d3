/*
 * Holds one selectable property with two ids, a display name, a postage value and a selection
 * flag, all Strings that are null until set.
 */
package com.quanolin.zuozuojie.model;

/**
 * 规格
 */

public class SepcInfo {

    private String nproperty_id;
    private String nparams_id;
    private String sproperty_name;
    /**
     * Postage stays text; no numeric form or unit is enforced here.
     */
    private String npostage;
    //是否选中
    private String is_select;

    public String getNproperty_id() {
        return nproperty_id;
    }

    public void setNproperty_id(String nproperty_id) {
        this.nproperty_id = nproperty_id;
    }

    public String getNparams_id() {
        return nparams_id;
    }

    public void setNparams_id(String nparams_id) {
        this.nparams_id = nparams_id;
    }

    public String getSproperty_name() {
        return sproperty_name;
    }

    public void setSproperty_name(String sproperty_name) {
        this.sproperty_name = sproperty_name;
    }

    public String getNpostage() {
        return npostage;
    }

    public void setNpostage(String npostage) {
        this.npostage = npostage;
    }

    public String getIs_select() {
        return is_select;
    }

    /**
     * Sets the flag on this instance only. Nothing here clears it on other SepcInfo objects, so
     * keeping at most one selected is left to the caller.
     */
    public void setIs_select(String is_select) {
        this.is_select = is_select;
    }
}
