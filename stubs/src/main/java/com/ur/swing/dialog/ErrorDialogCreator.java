// Stand-in for the host application's error dialog service.
package com.ur.swing.dialog;

public interface ErrorDialogCreator {
    /**
     * The listener may be null.
     */
    void showErrorDialog(ErrorMessage message, DialogClosedListener listener);
}
