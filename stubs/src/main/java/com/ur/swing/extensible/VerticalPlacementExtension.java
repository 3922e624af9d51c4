// Stand-in for the host application's extension point for components placed in a column.
package com.ur.swing.extensible;

import javax.swing.JComponent;

public interface VerticalPlacementExtension {

    PlacementContribution create();

    /**
     * One component with its position in the column.
     */
    class PlacementContribution {

        private final JComponent component;
        private int position;

        public PlacementContribution(JComponent component) {
            this.component = component;
        }

        public JComponent getComponent() {
            return component;
        }

        public int getPosition() {
            return position;
        }

        /**
         * Sets the contribution's position and returns it.
         */
        public static PlacementContribution locateBefore(int position, PlacementContribution contribution) {
            contribution.position = position;
            return contribution;
        }
    }
}
