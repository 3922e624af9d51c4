package com.ur.polyscope.system.impl.backuprestore.filemanager;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

/**
 * Lets the user choose the backup archive to restore. After each choice it fires one property
 * change whose new value is the file's path, or "" when the choice was cancelled (the selection is
 * then null).
 */
public class RestoreButtonAction extends AbstractAction {

    private transient File selectedBackupFile;

    @Inject
    public RestoreButtonAction() {
        // The panel sets the button text itself.
    }

    public File getSelectedBackupFile() {
        return selectedBackupFile;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        selectedBackupFile = choose();
        firePropertyChange("selection", null, selectedBackupFile == null ? "" : selectedBackupFile.getPath());
    }

    /**
     * Opens a file chooser over the focused window; null when cancelled.
     */
    protected File choose() {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }
}
