// Stand-in for the host application's confirmation dialog callback.
package com.ur.swing.dialog;

public interface ConfirmationDialogListener {

    void onOkClicked();

    default void onCancelClicked() {
    }
}
