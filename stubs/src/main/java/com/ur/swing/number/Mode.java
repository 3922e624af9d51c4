// Stand-in for the host application's number field input modes.
package com.ur.swing.number;

public enum Mode {
    IP_ADDRESS
}
