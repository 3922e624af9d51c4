// Stand-in for the host application's button group keyed by enum constants.
package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class EnumButtonGroup<E extends Enum<E>> {

    private final ButtonGroup group = new ButtonGroup();
    private final Map<E, AbstractButton> buttons;

    public EnumButtonGroup(Class<E> type) {
        buttons = new EnumMap<>(type);
    }

    public void add(E value, AbstractButton button) {
        buttons.put(value, button);
        group.add(button);
    }

    /**
     * Selects the button added for the value.
     */
    public void select(E value) {
        buttons.get(value).setSelected(true);
    }
}
