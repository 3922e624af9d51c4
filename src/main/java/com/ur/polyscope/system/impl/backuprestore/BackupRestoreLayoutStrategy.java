/*
 * Builds the fixed-size Swing layout of the backup/restore panel. It styles and sizes the panel's
 * four buttons, then replaces the panel's backupPanel and restorePanel fields with new vertical
 * boxes. Each box holds two explanatory labels, a row of step captions, a row with the select and
 * start buttons, and a row with the path label. applyLayoutTo reads the buttons and path labels
 * from the panel, so they must exist before it runs. The caller then puts the two returned boxes
 * into its own cards. Each box and row gets the same minimum, preferred and maximum size, so
 * BoxLayout keeps it at exactly that size.
 */
package com.ur.polyscope.system.impl.backuprestore;

import com.ur.polyscope.system.impl.ImageResource;
import com.ur.polyscope.system.impl.TextResource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class BackupRestoreLayoutStrategy {

    /**
     * Width shared by both sections and by every row inside them.
     */
    private static final int AREA_WIDTH = 1000;

    /**
     * Height of the struts placed between elements in horizontal rows; in a vertical box the same
     * value becomes the strut width.
     */
    private static final int ROW_HEIGHT = 24;
    /**
     * Height of the button, path and restore-caption rows; the backup caption row uses 50 instead.
     */
    private static final int LINE_HEIGHT = 40;

    private static final Font buttonFont = new Font("Arial", Font.PLAIN, 16);
    private static final Font buttonFontBold = new Font("Arial", Font.BOLD, 16);
    /**
     * Set as minimum, preferred and maximum size, so all four buttons stay exactly 170 by 30.
     */
    private static final Dimension buttonDimensions = new Dimension(170, 30);

    private BackupRestoreLayoutStrategy() {
        // static
    }

    /**
     * The panel's buttons and path labels must be non-null when this is called. Whatever
     * backupPanel and restorePanel held before is discarded, and the new boxes are not added to
     * the panel here.
     */
    public static void applyLayoutTo(BackupRestorePanel panel, TextResource textResource) {
        panel.btnBackupSelectLocation.setFont(buttonFont);
        setDimension(panel.btnBackupSelectLocation, buttonDimensions);

        // The start buttons get the bold font and the select buttons the plain one, at the same
        // size.
        panel.btnBackupStartBackup.setFont(buttonFontBold);
        setDimension(panel.btnBackupStartBackup, buttonDimensions);

        panel.btnRestoreSelectLocation.setFont(buttonFont);
        setDimension(panel.btnRestoreSelectLocation, buttonDimensions);

        panel.btnRestoreStartRestore.setFont(buttonFontBold);
        setDimension(panel.btnRestoreStartRestore, buttonDimensions);

        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        // Fixed 1000x215 box; since its maximum equals its minimum, it keeps this height whatever
        // its content needs.
        panel.backupPanel = createBoxLayoutPanel(new Dimension(AREA_WIDTH, 215), BoxLayout.PAGE_AXIS);
        {
            panel.backupPanel.add(createBorderText(textResource.backupEntireSystem()));
            panel.backupPanel.add(createBorderText(textResource.backupRequireExternalUSB(), ImageResource.formWarning()));

            // The helper puts a 10-pixel strut between each pair of the four elements, so the row
            // holds seven children: a zero-width strut, a caption, a 100-pixel gap, a 10-pixel
            // strut and the second caption, with two further 10-pixel struts among them.
            JPanel backupStep1And2Line = createBoxWithElements(new Dimension(AREA_WIDTH, 50), BoxLayout.LINE_AXIS, 10,
                    Box.createRigidArea(new Dimension(0, 10)),
                    createBorderText(textResource.backupStep1SelectLocation()),
                    Box.createRigidArea(new Dimension(100, 10)),
                    createBorderText(textResource.backupStep2StartBackup())

            );
            panel.backupPanel.add(backupStep1And2Line);

            // Horizontal trace: 75 indent + 10 strut + 170 button + 10 + 350 gap + 10 + 170 button
            // = 795 pixels, which fits in the 1000-pixel row.
            JPanel changeLocationStartBackupLine = createBoxWithElements(new Dimension(AREA_WIDTH, LINE_HEIGHT), BoxLayout.LINE_AXIS, 10,
                    Box.createRigidArea(new Dimension(75, 10)),
                    panel.btnBackupSelectLocation,
                    Box.createRigidArea(new Dimension(350, 10)),
                    panel.btnBackupStartBackup
            );
            panel.backupPanel.add(changeLocationStartBackupLine);

            // With the same 75 indent and 10 strut, the path label starts at x=85, directly under
            // the select button in the row above.
            JPanel backupPathLine = createBoxWithElements(new Dimension(AREA_WIDTH, LINE_HEIGHT), BoxLayout.LINE_AXIS, 10,
                    Box.createRigidArea(new Dimension(75, 10)),
                    panel.backupPath);
            panel.backupPanel.add(backupPathLine);
        }

        panel.restorePanel = createBoxLayoutPanel(new Dimension(AREA_WIDTH, 214), BoxLayout.PAGE_AXIS);
        {
            panel.restorePanel.add(createBorderText(textResource.restoreIfYouHave()));
            panel.restorePanel.add(createBorderText(textResource.restoreBeAware(), ImageResource.formWarning()));

            // Same structure as the backup caption row, but 40 pixels high instead of 50.
            JPanel restoreStep1And2Line = createBoxWithElements(new Dimension(AREA_WIDTH, LINE_HEIGHT), BoxLayout.LINE_AXIS, 10,
                    Box.createRigidArea(new Dimension(0, 10)),
                    createBorderText(textResource.restoreStep1Location()),
                    Box.createRigidArea(new Dimension(100, 10)),
                    createBorderText(textResource.restoreStep2Restore())
            );
            panel.restorePanel.add(restoreStep1And2Line);

            JPanel restoreSelectLocationLine = createBoxWithElements(new Dimension(AREA_WIDTH, LINE_HEIGHT), BoxLayout.LINE_AXIS, 10,
                    Box.createRigidArea(new Dimension(75, 10)),
                    panel.btnRestoreSelectLocation,
                    Box.createRigidArea(new Dimension(350, 10)),
                    panel.btnRestoreStartRestore
            );
            panel.restorePanel.add(restoreSelectLocationLine);

            JPanel restorePathLine = createBoxWithElements(new Dimension(AREA_WIDTH, LINE_HEIGHT), BoxLayout.LINE_AXIS, 10,
                    Box.createRigidArea(new Dimension(75, 10)),
                    panel.restorePath
            );
            panel.restorePanel.add(restorePathLine);
        }

    }

    private static JLabel createBorderText(String text) {
        return createBorderText(text, null);
    }

    /**
     * A null icon leaves the label text-only; the 10-pixel empty border pads all four sides.
     */
    private static JLabel createBorderText(String text, Icon icon) {
        JLabel label = new JLabel(text);

        if(icon != null) {
            label.setIcon(icon);
        }

        label.setBorder(new EmptyBorder(10, 10, 10, 10));
        return label;
    }

    /**
     * Left and top alignment make the section boxes line up at the left edge of the parent's
     * vertical BoxLayout.
     */
    private static JPanel createBoxLayoutPanel(Dimension dimension, int boxLayoutAxis) {
        JPanel result = new JPanel();
        result.setLayout(new BoxLayout(result, boxLayoutAxis));
        result.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        result.setAlignmentY(JComponent.TOP_ALIGNMENT);

        setDimension(result, dimension);
        return result;
    }

    /**
     * An empty component list gives an empty row of the given size.
     */
    private static JPanel createBoxWithElements(Dimension dimension, int boxLayoutAxis, int spaceBetweenElements, Component... component) {
        JPanel result = new JPanel();
        result.setLayout(new BoxLayout(result, boxLayoutAxis));
        result.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        result.setAlignmentY(JComponent.TOP_ALIGNMENT);

        setDimension(result, dimension);

        // Adds a strut after every element except the last, so n components produce n-1 struts;
        // with four components that makes seven children.
        for (int i = 0; i < component.length; i++) {
            result.add(component[i]);
            if (i < component.length-1) {
                // On LINE_AXIS the strut is spaceBetweenElements wide and ROW_HEIGHT tall; on any
                // other axis the two values swap.
                if (boxLayoutAxis == BoxLayout.LINE_AXIS) {
                    result.add(Box.createRigidArea(new Dimension(spaceBetweenElements, ROW_HEIGHT)));
                } else {
                    result.add(Box.createRigidArea(new Dimension(ROW_HEIGHT, spaceBetweenElements)));
                }
            }
        }

        return result;
    }

    /**
     * Pinning minimum, maximum and preferred size to one value stops BoxLayout from stretching or
     * shrinking the component.
     */
    private static void setDimension(JComponent component, Dimension dimension) {
        component.setMaximumSize(dimension);
        component.setMinimumSize(dimension);
        component.setPreferredSize(dimension);
    }

}
