// Stand-in for the host application's card (one screen of the GUI).
package com.ur.swing;

import javax.inject.Inject;
import javax.swing.JPanel;

/**
 * A screen shown by the {@link CardHost}. The container injects the host into every card it
 * creates.
 */
public class CardPanel extends JPanel {

    private transient CardHost cardHost;

    @Inject
    public void setCardHost(CardHost host) {
        this.cardHost = host;
    }

    /**
     * Called by the host when this card is shown.
     */
    public void enter(Object param) {
    }

    /**
     * Called by the host when this card is left.
     */
    public Object exit() {
        return null;
    }

    public CardPanel getCardPanel(Class<? extends CardPanel> c) {
        return cardHost.getCard(c);
    }

    public void stackCurrentCardAndSwitchTo(Class<? extends CardPanel> c) {
        cardHost.stackCurrentAndShow(c);
    }
}
