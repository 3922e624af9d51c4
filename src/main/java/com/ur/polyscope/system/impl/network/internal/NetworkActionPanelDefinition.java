/*
 * Gives the setup screen the title and panel type for the network entry. The title is read from
 * the injected TextResource on each call, and the panel comes back as a class.
 */
package com.ur.polyscope.system.impl.network.internal;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.platform.ActionPanelDefinition;

import javax.inject.Inject;

/**
 * Setup screen entry that opens the network panel.
 */
public class NetworkActionPanelDefinition implements ActionPanelDefinition {

    private final TextResource textResource;

    @Inject
    public NetworkActionPanelDefinition(TextResource textResource) {
        this.textResource = textResource;
    }

    @Override
    public String getTitle() {
        return textResource.setupNetwork();
    }

    @Override
    public Class<? extends CardPanel> getPanelClass() {
        // A class and not an instance is returned, so this definition never builds or holds a
        // panel.
        return NetworkingPanel.class;
    }
}
