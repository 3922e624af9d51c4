// Stand-in for the host application's dashboard server action.
package com.ur.dashboardserver;

/**
 * One dashboard command: the server hands every input line that starts with the command to execute
 * and sends back its result.
 */
public interface DashBoardAction {
    String execute(String input);

    abstract class Base implements DashBoardAction {
        private final String command;

        protected Base(String command) {
            this.command = command;
        }

        public String getCommand() {
            return command;
        }
    }
}
