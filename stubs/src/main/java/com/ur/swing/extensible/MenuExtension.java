// Stand-in for the host application's menu extension point.
package com.ur.swing.extensible;

import javax.swing.Action;

public interface MenuExtension {

    MenuContribution create();

    /**
     * One menu entry.
     */
    class MenuContribution {

        private final Action action;
        private boolean last;

        public MenuContribution(Action action) {
            this.action = action;
        }

        public Action getAction() {
            return action;
        }

        public boolean isLast() {
            return last;
        }

        /**
         * Marks the contribution to go at the end of the menu and returns it.
         */
        public static MenuContribution locateLast(MenuContribution contribution) {
            contribution.last = true;
            return contribution;
        }
    }
}
