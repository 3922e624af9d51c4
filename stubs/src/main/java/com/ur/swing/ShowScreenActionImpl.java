// Stand-in for the host application's action that shows a card.
package com.ur.swing;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;

public class ShowScreenActionImpl extends AbstractAction {

    private final Class<? extends CardPanel> screen;
    private final Object param;
    private final boolean stack;
    private transient CardHost cardHost;

    public ShowScreenActionImpl(Class<? extends CardPanel> screen, Object param, boolean stack) {
        this.screen = screen;
        this.param = param;
        this.stack = stack;
    }

    @Inject
    public void setCardHost(CardHost cardHost) {
        this.cardHost = cardHost;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (stack) {
            cardHost.stackCurrentAndShow(screen);
        } else {
            cardHost.show(screen, param);
        }
    }
}
