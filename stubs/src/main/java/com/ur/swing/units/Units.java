// Stand-in for the host application's current GUI unit system.
package com.ur.swing.units;

public final class Units {

    private static UnitType unitType = UnitType.METRIC;

    private Units() {
    }

    public static void setUnitType(UnitType type) {
        unitType = type;
    }

    public static UnitType getUnitType() {
        return unitType;
    }
}
