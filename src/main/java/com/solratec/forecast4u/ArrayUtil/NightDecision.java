/*
 * Pairs an icon id with a night flag, both set by the constructor and read through two getters.
 */
package com.solratec.forecast4u.ArrayUtil;

public class NightDecision {

    int icon;
    boolean isNight;

    public NightDecision(int icon, boolean isNight) {
        this.icon = icon;
        this.isNight = isNight;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isNight() {
        return isNight;
    }
}
