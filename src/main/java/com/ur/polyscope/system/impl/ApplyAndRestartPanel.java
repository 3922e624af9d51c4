package com.ur.polyscope.system.impl;

import com.ur.polyscope.system.ShutdownService;
import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;
import com.ur.util.event.EventManager;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base class for setup panels whose settings take effect only after a GUI restart. Subclasses
 * create the button with createApplyAndRestartButton and decide when it is enabled.
 */
public abstract class ApplyAndRestartPanel extends CardPanel {

    private final ShutdownService shutdownService;

    protected JButton restartNowButton;

    /**
     * The event manager is part of the injected signature the subclasses pass on; nothing here
     * listens to it.
     */
    protected ApplyAndRestartPanel(ShutdownService shutdownService, EventManager eventManager) {
        this.shutdownService = shutdownService;
    }

    /**
     * A click stores the settings first and then asks for the GUI restart.
     */
    protected void createApplyAndRestartButton(TextResource textResource) {
        restartNowButton = new JButton(textResource.applyAndRestart());
        restartNowButton.addActionListener(e -> {
            applySettingsPerformed();
            shutdownService.requestRestartGui();
        });
    }

    /**
     * createApplyAndRestartButton must have run before, because the card holds the button.
     */
    public JPanel createRestartPanel(ViewContext viewContext) {
        TextResource textResource = viewContext.getTextResource(TextResource.class);
        JPanel content = viewContext.createFormBuilder()
                .label(textResource.restartTheGuiForLanguageSettingsToTakeEffect())
                .end()
                .buttonRow(restartNowButton)
                .end()
                .getPanel();

        JPanel result = new JPanel(new BorderLayout());
        result.setBorder(new CardBorder(textResource.restartNow()));
        result.add(content, BorderLayout.CENTER);
        return result;
    }

    protected abstract void applySettingsPerformed();
}
