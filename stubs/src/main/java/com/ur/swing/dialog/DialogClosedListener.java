// Stand-in for the host application's dialog closed callback.
package com.ur.swing.dialog;

public interface DialogClosedListener {
    void onClosed();
}
