/*
 * Contributes three dashboard server actions (robot mode, PolyScope shutdown and reboot) by
 * binding each class to the DashBoardAction extension point. load is empty, so nothing is created
 * at load time.
 */
package com.ur.polyscope.system.impl;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.system.impl.dashboard.RebootAction;
import com.ur.polyscope.system.impl.dashboard.RobotModeAction;
import com.ur.polyscope.system.impl.dashboard.ShutdownPolyScopeAction;

public class DashBoardServeActions implements ServicesBinder {
    @Override
    public void bind(Binder binder) {
        binder.bindToExtensionPoint(DashBoardAction.class, RobotModeAction.class);
        binder.bindToExtensionPoint(DashBoardAction.class, ShutdownPolyScopeAction.class);
        binder.bindToExtensionPoint(DashBoardAction.class, RebootAction.class);
    }

    @Override
    public void load(Builder builder) {

    }
}
