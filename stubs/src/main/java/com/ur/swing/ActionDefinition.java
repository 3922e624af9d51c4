// Stand-in for the host application's action definition keys.
package com.ur.swing;

public interface ActionDefinition {

    /**
     * Where an action is placed; stored under the action's "Function" key.
     */
    enum Function {
        POPUP_MENU_ITEM
    }
}
