package com.ur.polyscope.system.impl.dashboard;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.system.impl.internal.ShutdownServiceImpl;

import javax.inject.Inject;

/**
 * Powers off without asking the shutdown vetoes. forceShutdown only queues the power off on the
 * Swing thread, so the reply is returned first.
 */
public class ShutdownPolyScopeAction extends DashBoardAction.Base {

    private static final String MESSAGE = "Shutting down";
    private final ShutdownServiceImpl shutdownService;

    @Inject
    public ShutdownPolyScopeAction(ShutdownServiceImpl shutdownService) {
        super("shutdown");
        this.shutdownService = shutdownService;
    }

    @Override
    public String execute(String input) {
        shutdownService.forceShutdown();
        return MESSAGE;
    }
}
