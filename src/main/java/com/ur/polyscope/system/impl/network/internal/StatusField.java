package com.ur.polyscope.system.impl.network.internal;

import javax.swing.JLabel;

/**
 * One-line status under the network settings; hidden until a status is shown.
 */
public class StatusField extends JLabel {

    public StatusField() {
        setVisible(false);
    }

    public void showStatus(String status) {
        setText(status);
        setVisible(true);
    }

    public void hideStatus() {
        setVisible(false);
        setText("");
    }
}
