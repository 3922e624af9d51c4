// Stand-in for the host application's on-screen keyboard layouts.
package com.ur.swing;

public enum KeyboardLayouts {
    en, de, fr, es, da
}
