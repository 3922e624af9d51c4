/*
 * Gives the setup screen the title and panel type for the backup and restore entry. The title is
 * read from the injected TextResource on each call, and the panel comes back as a class.
 */
package com.ur.polyscope.system.impl.backuprestore;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.platform.ActionPanelDefinition;

import javax.inject.Inject;

/**
 * Setup screen entry that opens the backup and restore panel.
 */
public class BackupRestoreActionPanelDefinition implements ActionPanelDefinition {

    private final TextResource textResource;

    @Inject
    public BackupRestoreActionPanelDefinition(TextResource textResource) {
        this.textResource = textResource;
    }

    @Override
    public String getTitle() {
        return textResource.backupRestore();
    }

    @Override
    public Class<? extends CardPanel> getPanelClass() {
        // A class and not an instance is returned, so this definition never builds or holds a
        // panel itself.
        return BackupRestorePanel.class;
    }
}
