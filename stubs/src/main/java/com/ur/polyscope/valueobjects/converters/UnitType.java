// Stand-in for the host application's unit type of the value objects.
package com.ur.polyscope.valueobjects.converters;

public enum UnitType {
    US,
    METRIC
}
