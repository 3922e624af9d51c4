// Stand-in for the host application's clock format choice.
package com.ur.swing;

public enum HourFormat {
    HOUR_12("hh:mm:ss a"),
    HOUR_24("HH:mm:ss");

    private final String displayString;

    HourFormat(String displayString) {
        this.displayString = displayString;
    }

    /**
     * The SimpleDateFormat pattern for showing a time.
     */
    public String getDisplayString() {
        return displayString;
    }

    /**
     * The constant whose lower-case name is given; HOUR_24 for anything else.
     */
    public static HourFormat getHourFormat(String lowerCaseName) {
        for (HourFormat each : values()) {
            if (each.name().toLowerCase().equals(lowerCaseName)) {
                return each;
            }
        }
        return HOUR_24;
    }
}
