// Stand-in for the host application's titled card border.
package com.ur.swing.g5;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

public class CardBorder extends TitledBorder {

    public CardBorder(String title) {
        super(BorderFactory.createEmptyBorder(6, 6, 6, 6), title);
    }
}
