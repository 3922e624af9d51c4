// Stand-in for the host application's message dialog kinds.
package com.ur.swing.dialog;

public enum MessageDialogType {
    MESSAGE
}
