/*
 * Answers the dashboard command "robotmode" with the controller's current robot mode after the
 * prefix "Robotmode: ". It is marked as a read-only dashboard action.
 */
package com.ur.polyscope.system.impl.dashboard;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.polyscope.controllerinterface.ControllerInterface;

import javax.inject.Inject;

@ReadOnlyDashboardAction
public class RobotModeAction extends DashBoardAction.Base {

    private static final String MESSAGE = "Robotmode: ";
    private final ControllerInterface controllerInterface;

    @Inject
    public RobotModeAction(ControllerInterface controllerInterface) {
        super("robotmode");
        this.controllerInterface = controllerInterface;
    }

    @Override
    public String execute(String input) {
        // The input is ignored, and the mode is joined to the prefix by string concatenation.
        return MESSAGE + controllerInterface.getRobotMode();
    }
}
