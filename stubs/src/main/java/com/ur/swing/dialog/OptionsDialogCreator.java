// Stand-in for the host application's options dialog service.
package com.ur.swing.dialog;

public interface OptionsDialogCreator {
    void showOptionMessageDialog(OptionMessage message, OptionDialogListener listener);
}
