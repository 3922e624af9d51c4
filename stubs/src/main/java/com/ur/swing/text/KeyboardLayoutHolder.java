// Stand-in for the host application's holder of the on-screen keyboard layout.
package com.ur.swing.text;

import com.ur.swing.KeyboardLayouts;

public final class KeyboardLayoutHolder {

    private static KeyboardLayouts keyboardLayout = KeyboardLayouts.en;

    private KeyboardLayoutHolder() {
    }

    public static void setKeyboardLayout(KeyboardLayouts layout) {
        keyboardLayout = layout;
    }

    public static KeyboardLayouts getKeyboardLayout() {
        return keyboardLayout;
    }
}
