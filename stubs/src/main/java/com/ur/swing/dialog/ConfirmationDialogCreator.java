// Stand-in for the host application's confirmation dialog service.
package com.ur.swing.dialog;

public interface ConfirmationDialogCreator {
    void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener);
}
