// Stand-in for the host application's look-and-feel colours.
package com.ur.swing.g5;

import java.awt.Color;

public final class G5LookAndFeel {

    public static final Color UNIVERSAL_ROBOTS_DARK_BLUE = new Color(0, 51, 102);
    public static final Color BETWEEN_CARD_COLOR = new Color(220, 220, 220);

    private G5LookAndFeel() {
    }
}
