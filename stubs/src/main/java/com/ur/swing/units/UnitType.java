// Stand-in for the host application's GUI unit system.
package com.ur.swing.units;

public enum UnitType {
    METRIC, US;

    public boolean isUS() {
        return this == US;
    }

    /**
     * The constant with that name (ignoring case); METRIC for anything else.
     */
    public static UnitType getUnitType(String name) {
        for (UnitType each : values()) {
            if (each.name().equalsIgnoreCase(name)) {
                return each;
            }
        }
        return METRIC;
    }
}
