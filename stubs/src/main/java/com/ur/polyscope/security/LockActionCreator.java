// Stand-in for the host application's privilege lock for actions.
package com.ur.polyscope.security;

import javax.inject.Singleton;
import javax.swing.Action;

/**
 * Nothing is restricted here, so the action is returned as it is.
 */
@Singleton
public class LockActionCreator {

    public Action lockWithPrivilege(Action action, Privilege privilege) {
        return action;
    }
}
