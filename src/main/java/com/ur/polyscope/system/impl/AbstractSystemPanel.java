/*
 * Base for system setup card panels that share an admin-password footer. Subclasses call
 * addPasswordFooter to place it at the bottom, and exit clears the footer's password field before
 * the normal card exit. Whether the footer shows depends on the systemPassword feature toggle,
 * read at the moment the footer is added.
 */
package com.ur.polyscope.system.impl;

import com.ur.lang.featuretoggle.FeatureToggle;
import com.ur.polyscope.security.adminrootpasswordlinker.view.RequireAdminPasswordFooter;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Abstract base class for general system panels
 */
public abstract class AbstractSystemPanel extends CardPanel {

    protected static final String SYSTEM_ADMIN_PASSWORD = "systemPassword";

    private final transient RequireAdminPasswordFooter passwordFooter;
    protected final transient TextResource textResource;

    protected AbstractSystemPanel(RequireAdminPasswordFooter passwordFooter, ViewContext viewContext) {
        this.passwordFooter = passwordFooter;
        this.textResource = viewContext.getTextResource(TextResource.class);
    }

    @Override
    public Object exit() {
        // Cleared first so an entered password does not stay in the field after the panel is left.
        cleanup();

        return super.exit();
    }

    private void cleanup() {
        passwordFooter.resetPasswordField();
    }

    protected boolean isAdminPasswordProtected() {
        return FeatureToggle.isActive(SYSTEM_ADMIN_PASSWORD);
    }
    
    protected void addPasswordFooter() {
        final JPanel footerPanel = passwordFooter.getFooterPanel();
        // The footer goes in an untitled card, so it gets no CardBorder.
        add(createCard(null, footerPanel), BorderLayout.SOUTH);

        // The footer is added in both cases; with the toggle off it is only hidden.
        if (!isAdminPasswordProtected()) {
            footerPanel.setVisible(false);
        }
    }

    protected JPanel createCard(String cardTitle, JComponent panel) {
        final JPanel result = new JPanel(new BorderLayout());
        // A null title gives a plain card with no border, which is how the footer card is built.
        if (cardTitle != null) {
            result.setBorder(new CardBorder(cardTitle));
        }
        result.add(panel, BorderLayout.CENTER);

        return result;
    }

}
