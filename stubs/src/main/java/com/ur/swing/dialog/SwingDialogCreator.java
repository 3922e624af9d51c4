// Stand-in for the host application's dialog service.
package com.ur.swing.dialog;

import java.awt.KeyboardFocusManager;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Shows JOptionPane dialogs later on the event thread, so callers never block, and then calls
 * the listener with the choice.
 */
public class SwingDialogCreator implements DialogCreator {

    private static final int MAX_CHARACTERS_PER_LINE = 60;

    @Override
    public void showConfirmationDialog(ConfirmationMessage message, ConfirmationDialogListener listener) {
        SwingUtilities.invokeLater(() -> {
            int choice = show(message.getTitle(), message.getMessage(), JOptionPane.QUESTION_MESSAGE,
                    message.getOkText(), message.getCancelText());
            if (choice == 0) {
                listener.onOkClicked();
            } else {
                listener.onCancelClicked();
            }
        });
    }

    @Override
    public void showErrorDialog(ErrorMessage message, DialogClosedListener listener) {
        SwingUtilities.invokeLater(() -> {
            show(message.getTitle(), message.getHeader() + "\n\n" + message.getMessage(), JOptionPane.ERROR_MESSAGE,
                    okText());
            closed(listener);
        });
    }

    @Override
    public void showMessageDialog(DialogMessage message, MessageDialogType type, DialogClosedListener listener) {
        SwingUtilities.invokeLater(() -> {
            show(message.getTitle(), message.getMessage(), JOptionPane.INFORMATION_MESSAGE, okText());
            closed(listener);
        });
    }

    @Override
    public void showOptionMessageDialog(OptionMessage message, OptionDialogListener listener) {
        SwingUtilities.invokeLater(() -> {
            int choice = show(message.getTitle(), message.getMessage(), JOptionPane.QUESTION_MESSAGE,
                    message.getOption1(), message.getOption2(), message.getCancel());
            if (choice == 0) {
                listener.onOption1Clicked();
            } else if (choice == 1) {
                listener.onOption2Clicked();
            }
        });
    }

    /**
     * Shows a modal dialog over the active window with one button per option; returns the index of
     * the chosen option, -1 when the dialog was closed without one.
     */
    private static int show(String title, String message, int messageType, String... options) {
        JOptionPane pane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION, null, options,
                options[0]) {
            @Override
            public int getMaxCharactersPerLineCount() {
                return MAX_CHARACTERS_PER_LINE;
            }
        };
        JDialog dialog = pane.createDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                title);
        dialog.setVisible(true);
        dialog.dispose();
        return Arrays.asList(options).indexOf(pane.getValue());
    }

    private static String okText() {
        return UIManager.getString("OptionPane.okButtonText");
    }

    private static void closed(DialogClosedListener listener) {
        if (listener != null) {
            listener.onClosed();
        }
    }
}
