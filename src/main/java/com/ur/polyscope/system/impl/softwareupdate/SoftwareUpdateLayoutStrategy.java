/*
 * Arranges the widgets that SoftwareUpdatePanel creates into their padded layouts, and sets the
 * icons and labels of its two buttons from the text resource. It reads and changes the panel's
 * package-private fields directly, so it can only run after the panel has built every widget. The
 * panel calls it from initComponents, before those containers are put into cards. It holds only
 * static members, and its private constructor keeps it from being instantiated.
 */
package com.ur.polyscope.system.impl.softwareupdate;

import com.ur.polyscope.system.impl.ImageResource;
import com.ur.polyscope.system.impl.TextResource;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class SoftwareUpdateLayoutStrategy {

    
    private static final int THICK_LINE = 5;
    private static final int PROGRESS_BAR_WIDTH = 300;

    
    private SoftwareUpdateLayoutStrategy() {
    }

    public static void applyLayoutTo(SoftwareUpdatePanel panel, TextResource text) {
        panel.lstUpdates.setFixedCellHeight(32);
        panel.btnUpdates.setIcon(ImageResource.blank1x24());
        panel.btnUpdates.setText(text.search());

        final JPanel buttonPanel = new JPanel(new BorderLayout() );
        buttonPanel.setBorder( BorderFactory.createEmptyBorder( THICK_LINE, THICK_LINE, THICK_LINE, THICK_LINE ));
        buttonPanel.add(panel.btnUpdates, BorderLayout.EAST);
        
        panel.updateListPanel.setLayout(new BorderLayout());
        panel.updateListPanel.setBackground(UIManager.getColor("Panel.background")); 
        panel.updateListPanel.add(panel.lstUpdatesScrPane, BorderLayout.CENTER);
        panel.updateListPanel.add(buttonPanel, BorderLayout.SOUTH);

        panel.descriptionArea.setBorder(BorderFactory.createEmptyBorder( THICK_LINE, THICK_LINE, THICK_LINE, THICK_LINE ));
        panel.descriptionArea.setBackground(UIManager.getColor("Panel.background")); 

        panel.btnInstall.setIcon(ImageResource.blank1x24());
        panel.btnInstall.setText(text.Update());

        // The bar takes the install button's preferred height so the two line up in one row. Its
        // width is fixed at 300, and it is set as both preferred and maximum because BoxLayout
        // stretches a child up to its maximum size.
        final Dimension progressBarSize = new Dimension(PROGRESS_BAR_WIDTH, panel.btnInstall.getPreferredSize().height);
        panel.currentState.setPreferredSize(progressBarSize);
        panel.currentState.setMaximumSize(progressBarSize);

        panel.progressPanel.setLayout(new BoxLayout(panel.progressPanel, BoxLayout.X_AXIS));
        panel.progressPanel.setBorder(BorderFactory.createEmptyBorder( THICK_LINE, THICK_LINE, THICK_LINE, THICK_LINE ));
        // The leading glue takes up the spare width, which pushes the bar, the gap and the install
        // button against the right edge.
        panel.progressPanel.add( Box.createHorizontalGlue());
        panel.progressPanel.add(panel.currentState);
        panel.progressPanel.add( Box.createHorizontalStrut( THICK_LINE ));
        panel.progressPanel.add(panel.btnInstall);
    }
}
