package com.quavatro.scrsskapp.pojo;

/**
 * One tile of a home menu: its title and its icon (or the id that tells the tile apart).
 */
public class FTMBean {

    private String name;

    private int drawable;

    public final String getTitle() {
        return name;
    }

    public final int getIcon() {
        return drawable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
