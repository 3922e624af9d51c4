// Stand-in for the host application's setup screen registry.
package com.ur.swing.platform;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Keeps the setup screen entries in the order they were added.
 */
@Singleton
public class SetupSite {

    private final List<ActionPanelDefinition> definitions = new ArrayList<>();

    public void addActionForPanel(ActionPanelDefinition definition) {
        definitions.add(definition);
    }

    public List<ActionPanelDefinition> getActionPanelDefinitions() {
        return new ArrayList<>(definitions);
    }
}
