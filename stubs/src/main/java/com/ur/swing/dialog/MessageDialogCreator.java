// Stand-in for the host application's message dialog service.
package com.ur.swing.dialog;

public interface MessageDialogCreator {
    /**
     * The listener may be null.
     */
    void showMessageDialog(DialogMessage message, MessageDialogType type, DialogClosedListener listener);
}
