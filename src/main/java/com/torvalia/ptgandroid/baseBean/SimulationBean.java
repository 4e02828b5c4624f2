package com.torvalia.ptgandroid.baseBean;

/**
 * A local list entry (menu, tab, pay or share option): id, label, optional amount text, image
 * resource, chosen flag and type.
 */
public class SimulationBean {
    public String id;
    public String name;
    public String money;
    public int img;
    public boolean isCoose;
    public int type;

    public SimulationBean(String id, String name, boolean isCoose) {
        this.id = id;
        this.name = name;
        this.isCoose = isCoose;
    }

    public SimulationBean(String id, String name, int img, boolean isCoose) {
        this(id, name, isCoose);
        this.img = img;
    }

    public SimulationBean(String id, String name, String money, int img, boolean isCoose, int type) {
        this(id, name, img, isCoose);
        this.money = money;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCoose() {
        return isCoose;
    }

    public void setCoose(boolean coose) {
        isCoose = coose;
    }

    public int getType() {
        return type;
    }
}
