// Stand-in for the host application's admin password footer (sign-in).
package com.ur.polyscope.security.adminrootpasswordlinker.view;

import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLock;
import com.ur.polyscope.security.adminrootpasswordlinker.domain.AdminLockListener;

import java.awt.FlowLayout;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * A password field and a button that locks or unlocks the AdminLock. The password is not checked.
 */
public class RequireAdminPasswordFooter {

    private final JPanel footerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JPasswordField passwordField = new JPasswordField(12);
    private final JButton lockButton = new JButton();

    @Inject
    public RequireAdminPasswordFooter(AdminLock adminLock) {
        lockButton.addActionListener(e -> {
            if (adminLock.isLocked()) {
                adminLock.unlock();
            } else {
                adminLock.lock();
            }
            resetPasswordField();
        });
        adminLock.addListener(new AdminLockListener() {
            @Override
            public void doLock() {
                lockButton.setText("Unlock");
            }

            @Override
            public void doUnlock() {
                lockButton.setText("Lock");
            }
        });
        lockButton.setText(adminLock.isLocked() ? "Unlock" : "Lock");

        footerPanel.add(new JLabel("Password"));
        footerPanel.add(passwordField);
        footerPanel.add(lockButton);
    }

    public JPanel getFooterPanel() {
        return footerPanel;
    }

    public void resetPasswordField() {
        passwordField.setText("");
    }
}
