/*
 * Supplies the setup entry's title from the injected TextResource and names SetTimePanel as the
 * card to open; each getTitle call asks TextResource again.
 */
package com.ur.polyscope.system.impl.time;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.platform.ActionPanelDefinition;

import javax.inject.Inject;

/**
 * Setup screen entry that opens the date and time panel.
 */
public class TimeActionPanelDefinition implements ActionPanelDefinition {

    private final TextResource textResource;

    @Inject
    public TimeActionPanelDefinition(TextResource textResource) {
        this.textResource = textResource;
    }

    @Override
    public String getTitle() {
        return textResource.setupTime();
    }

    @Override
    public Class<? extends CardPanel> getPanelClass() {
        // The class, not an instance; a CardHost shows it by class.
        return SetTimePanel.class;
    }
}
