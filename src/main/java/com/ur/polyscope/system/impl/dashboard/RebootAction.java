/*
 * A dashboard command that asks the shutdown service to restart the GUI and answers the caller
 * with a fixed status text. The input argument is ignored.
 */
package com.ur.polyscope.system.impl.dashboard;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.dashboardserver.ReadOnlyDashboardAction;
import com.ur.polyscope.system.ShutdownService;

import javax.inject.Inject;

@ReadOnlyDashboardAction
public class RebootAction extends DashBoardAction.Base {

    private static final String MESSAGE = "WILL BE REBOOTED";
    private ShutdownService shutdownService;

    @Inject
    public RebootAction(ShutdownService shutdownService){
        super("reboot polyscope");
        this.shutdownService = shutdownService;
    }

    /**
     * This returns as soon as the restart is requested. With ShutdownServiceImpl the restart is
     * only queued on the Swing event thread, so the reply is built before the process exits.
     */
    @Override
    public String execute(String input) {
        shutdownService.requestRestartGui();
        return MESSAGE;
    }
}
