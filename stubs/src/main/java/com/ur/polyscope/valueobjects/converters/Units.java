// Stand-in for the host application's unit holder of the value objects.
package com.ur.polyscope.valueobjects.converters;

public final class Units {

    private static volatile UnitType unitType = UnitType.METRIC;

    private Units() {
    }

    public static void setUnitType(UnitType type) {
        unitType = type;
    }

    public static UnitType getUnitType() {
        return unitType;
    }
}
