// Stand-in for the host application's dialog service.
package com.ur.swing.dialog;

public interface DialogCreator extends ConfirmationDialogCreator, ErrorDialogCreator, MessageDialogCreator,
        OptionsDialogCreator {
}
