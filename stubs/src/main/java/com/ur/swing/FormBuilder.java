// Stand-in for the host application's form layout builder.
package com.ur.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds a GridBagLayout form row by row: each call adds a cell to the current row, end() starts
 * the next row. Columns are counted from 0.
 */
public class FormBuilder {

    public enum PanelConstraints {
        INDENT, SPAN_2_COLUMNS, SPAN_3_COLUMNS, SPAN_4_COLUMNS
    }

    private static final int GAP = 4;
    private static final int INDENT_WIDTH = 30;
    private static final int SPACER_WIDTH = 20;

    private final GroupingLayout layout = new GroupingLayout();
    private final JPanel panel = new JPanel(layout);
    private int row;
    private int column;
    private int columnCount;

    public FormBuilder headerLabel(String text, PanelConstraints... constraints) {
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(Font.BOLD, label.getFont().getSize2D() + 4));
        return add(label, 0, constraints);
    }

    public FormBuilder label(String text, PanelConstraints... constraints) {
        return add(new JLabel(text), 0, constraints);
    }

    public FormBuilder label(JLabel label, PanelConstraints... constraints) {
        return add(label, 0, constraints);
    }

    public FormBuilder component(JComponent component, PanelConstraints... constraints) {
        return add(component, 0, constraints);
    }

    public FormBuilder sectionHeader(String text, PanelConstraints... constraints) {
        JLabel label = new JLabel(text);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        return add(label, 3 * GAP, constraints);
    }

    /**
     * The button sits at the right end of the cells it spans.
     */
    public FormBuilder buttonRow(JButton button, PanelConstraints... constraints) {
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0, 0));
        buttons.setOpaque(false);
        buttons.add(button);
        return add(buttons, GAP, constraints);
    }

    /**
     * An empty cell.
     */
    public FormBuilder spacer() {
        return add(Box.createRigidArea(new Dimension(SPACER_WIDTH, 0)), 0);
    }

    /**
     * Closes the current row; an empty row adds nothing.
     */
    public FormBuilder end() {
        if (column > 0) {
            row++;
            column = 0;
        }
        return this;
    }

    /**
     * Gives the two columns the same width (the wider one's).
     */
    public FormBuilder groupColumns(int a, int b) {
        layout.groups.add(new int[] {a, b});
        return this;
    }

    /**
     * The form sits in the top left corner; a filler cell takes the remaining space.
     */
    public JPanel getPanel() {
        end();
        GridBagConstraints filler = new GridBagConstraints();
        filler.gridx = columnCount;
        filler.gridy = row;
        filler.weightx = 1;
        filler.weighty = 1;
        filler.fill = GridBagConstraints.BOTH;
        panel.add(Box.createGlue(), filler);
        return panel;
    }

    private FormBuilder add(Component component, int extraTop, PanelConstraints... constraints) {
        GridBagConstraints c = new GridBagConstraints();
        int indent = 0;
        c.gridwidth = 1;
        for (PanelConstraints each : constraints) {
            switch (each) {
                case INDENT:
                    indent = INDENT_WIDTH;
                    break;
                case SPAN_2_COLUMNS:
                    c.gridwidth = 2;
                    break;
                case SPAN_3_COLUMNS:
                    c.gridwidth = 3;
                    break;
                case SPAN_4_COLUMNS:
                    c.gridwidth = 4;
                    break;
            }
        }
        c.gridx = column;
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(GAP + extraTop, GAP + indent, GAP, GAP);
        panel.add(component, c);
        column += c.gridwidth;
        columnCount = Math.max(columnCount, column);
        return this;
    }

    /**
     * A GridBagLayout that, before each layout, sets the minimum width of grouped columns to the
     * widest single-column cell among them.
     */
    private static final class GroupingLayout extends GridBagLayout {

        private final List<int[]> groups = new ArrayList<>();

        private void equalizeGroups(Container parent) {
            if (groups.isEmpty()) {
                return;
            }
            int size = 0;
            for (int[] group : groups) {
                size = Math.max(size, Math.max(group[0], group[1]) + 1);
            }
            int[] widths = new int[size];
            for (int[] group : groups) {
                int width = 0;
                for (Component each : parent.getComponents()) {
                    GridBagConstraints c = getConstraints(each);
                    if (each.isVisible() && c.gridwidth == 1 && (c.gridx == group[0] || c.gridx == group[1])) {
                        width = Math.max(width, each.getPreferredSize().width + c.insets.left + c.insets.right);
                    }
                }
                widths[group[0]] = Math.max(widths[group[0]], width);
                widths[group[1]] = Math.max(widths[group[1]], width);
            }
            columnWidths = widths;
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            equalizeGroups(parent);
            return super.preferredLayoutSize(parent);
        }

        @Override
        public Dimension minimumLayoutSize(Container parent) {
            equalizeGroups(parent);
            return super.minimumLayoutSize(parent);
        }

        @Override
        public void layoutContainer(Container parent) {
            equalizeGroups(parent);
            super.layoutContainer(parent);
        }
    }
}
