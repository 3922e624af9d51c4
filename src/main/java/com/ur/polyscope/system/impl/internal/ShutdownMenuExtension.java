/*
 * Adds the shutdown action as the last entry of the hamburger menu, wrapped so it only runs for
 * users holding the shutdown privilege. Because the class is a singleton, the same wrapped action
 * is handed out on every call to create.
 */
package com.ur.polyscope.system.impl.internal;

import com.ur.polyscope.security.LockActionCreator;
import com.ur.polyscope.security.LockableRestrictedPoint;
import com.ur.polyscope.security.Privileges;
import com.ur.swing.extensible.Extension;
import com.ur.swing.extensible.MenuExtension;

import javax.inject.Inject;
import javax.inject.Singleton;

@Extension("HamburgerMenu")
@Singleton
public class ShutdownMenuExtension implements MenuExtension {
    private static final String SHUTDOWN_GUI = "shutdownGui.WelcomePanel";

    private final ShutdownAction shutdownAction;

    @Inject
    ShutdownMenuExtension(ShutdownAction shutdownAction,
                          Privileges privileges,
                          LockActionCreator actionForPrivilegeDecorator) {

        // The wrapper is cast back to ShutdownAction, so lockWithPrivilege must return that type
        // here.
        this.shutdownAction = (ShutdownAction) actionForPrivilegeDecorator
                .lockWithPrivilege(shutdownAction,
                        privileges.getPrivilege(LockableRestrictedPoint.SHUTDOWN));
    }

    @Override
    public MenuContribution create() {
        // This replaces the InternalName that the action set for itself in its constructor with
        // the menu's own name.
        shutdownAction.putValue("InternalName", SHUTDOWN_GUI);
        return MenuContribution.locateLast(new MenuContribution(shutdownAction));
    }
}
