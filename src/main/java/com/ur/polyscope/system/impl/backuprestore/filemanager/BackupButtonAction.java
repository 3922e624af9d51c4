package com.ur.polyscope.system.impl.backuprestore.filemanager;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

/**
 * Lets the user choose the folder a backup is written to. After a choice it fires one property
 * change whose new value is the folder's path; a cancelled choice keeps the old folder and fires
 * nothing.
 */
public class BackupButtonAction extends AbstractAction {

    private transient File selectedDirectory;

    @Inject
    public BackupButtonAction() {
        // The panel sets the button text itself.
    }

    public File getSelectedDirectory() {
        return selectedDirectory;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final File chosen = choose();
        if (chosen != null) {
            selectedDirectory = chosen;
            firePropertyChange("selection", null, chosen.getPath());
        }
    }

    /**
     * Opens a folder chooser over the focused window; null when cancelled.
     */
    protected File choose() {
        final JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()) == JFileChooser.APPROVE_OPTION) {
            return chooser.getSelectedFile();
        }
        return null;
    }
}
