/*
 * Mutable location entry: id and parentid link entries into a tree under their names, and option
 * is a separate flag with its own setter and reader.
 */
package com.torvalia.ptgandroid.baseBean;

/**
 * One entry of the address picker's location.json; parentid "0" marks a province.
 */
public class ProvincesBean {
    private String id;
    private String name;
    private String parentid;
    /**
     * option is false until setOption runs.
     */
    private boolean option;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setOption(boolean option) {
        this.option = option;
    }

    public boolean isOption() {
        return option;
    }
}
