// Stand-in for the host application's setup screen entry.
package com.ur.swing.platform;

import com.ur.swing.CardPanel;

public interface ActionPanelDefinition {

    String getTitle();

    Class<? extends CardPanel> getPanelClass();
}
