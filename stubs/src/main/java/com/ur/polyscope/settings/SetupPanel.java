// Stand-in for the host application's setup screen card.
package com.ur.polyscope.settings;

import com.ur.swing.CardPanel;
import com.ur.swing.platform.ActionPanelDefinition;
import com.ur.swing.platform.SetupSite;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * One button per setup entry, in the order the entries were added; a button opens its card.
 */
public class SetupPanel extends CardPanel {

    private final transient SetupSite site;
    private final JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 8));

    @Inject
    public SetupPanel(SetupSite site) {
        this.site = site;
        setLayout(new BorderLayout());
        buttons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(buttons, BorderLayout.NORTH);
    }

    /**
     * Rebuilds the buttons from the entries added so far.
     */
    @Override
    public void enter(Object param) {
        buttons.removeAll();
        for (ActionPanelDefinition each : site.getActionPanelDefinitions()) {
            JButton button = new JButton(each.getTitle());
            button.addActionListener(e -> stackCurrentCardAndSwitchTo(each.getPanelClass()));
            buttons.add(button);
        }
        buttons.revalidate();
        buttons.repaint();
    }
}
