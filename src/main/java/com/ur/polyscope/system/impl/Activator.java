/*
 * Registers two ServicesBinder implementations with the OSGi framework when the bundle starts, one
 * for the general system services and one for dashboard server actions; stopping does nothing.
 */
package com.ur.polyscope.system.impl;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    @Override
    public void start(BundleContext bundleContext) {
        bundleContext.registerService(ServicesBinder.class, new ServiceBinderImpl(), null);
        bundleContext.registerService(ServicesBinder.class, new DashBoardServeActions(), null);
    }

    @Override
    public void stop(BundleContext bundleContext) {

    }
    
}
