/*
 * Arranges a language settings panel whose widgets the panel itself has already created, placing
 * them in titled cards. The view context's form builder makes three forms: the language combo box
 * with the English programming checkbox, the keyboard combo box, and the two unit radio buttons.
 * The language and keyboard cards share the top row, the units card fills the centre, and the
 * panel's own restart panel sits at the bottom. It reads the panel's public fields and replaces
 * the radio button texts, so it must run after those components exist.
 */
package com.ur.polyscope.system.impl.language;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class LanguageSelectLayoutStrategy implements LanguageSelectPanel.LayoutStrategy {

    /**
     * Read once when the class is initialised, so a later look-and-feel change does not reach it;
     * it fills the gaps between cards.
     */
    private static final Color BETWEEN_CARD_COLOR = UIManager.getColor("CardPanel.background");

    private final ViewContext viewContext;
    private final TextResource textResource;

    @Inject
    public LanguageSelectLayoutStrategy(final ViewContext viewContext) {
            this.viewContext = viewContext;
            this.textResource = viewContext.getTextResource(TextResource.class);
    }

    @Override
    public void applyLayoutTo(final LanguageSelectPanel panel) {
        JPanel languageSelection = viewContext.createFormBuilder()
                .component(panel.languageSelectorComboBox)
                .spacer()
                .end()
                .component(panel.englishProgrammingCheckBox)
                .end()
                .getPanel();

        JPanel keyboardSelection = viewContext.createFormBuilder()
                .component(panel.keyboardLayout)
                .spacer()
                .end()
                .getPanel();

        // Replaces the texts the panel set on these buttons when it created them.
        panel.radioUnitsMetric.setText(textResource.metric());
        panel.radioUnitsUS.setText(textResource.imperial());

        JPanel unitSelection = viewContext.createFormBuilder()
                .component(panel.radioUnitsMetric)
                .spacer()
                .spacer()
                .end()
                .component(panel.radioUnitsUS)
                .end()
                .getPanel();

        // The 5 pixel horizontal gap lets the background colour show between the two cards; WEST
        // keeps the language card at its preferred width while CENTER stretches the keyboard card
        // over the rest.
        JPanel languageOptions = new JPanel(new BorderLayout(5,0));
        languageOptions.setBackground(BETWEEN_CARD_COLOR);
        languageOptions.add(createCard(textResource.systemLanguage(), languageSelection), BorderLayout.WEST);
        languageOptions.add(createCard(textResource.keyboardLanguage(), keyboardSelection), BorderLayout.CENTER);

        JPanel restartPanel = panel.createRestartPanel(viewContext);

        // The panel is reused as the outer container, so its border, background and layout are all
        // replaced before the three rows are added with 5 pixel gaps.
        panel.setBorder(BorderFactory.createEmptyBorder());
        panel.setBackground(BETWEEN_CARD_COLOR);
        panel.setLayout(new BorderLayout(5,5));
        panel.add(languageOptions, BorderLayout.NORTH);
        panel.add(createCard(textResource.setupUnitsTitle(), unitSelection), BorderLayout.CENTER);
        panel.add(restartPanel, BorderLayout.SOUTH);
    }

    /**
     * CENTER placement makes the wrapped form fill the whole card inside the titled border.
     */
    private JPanel createCard(final String cardTitle, final JPanel panel) {
        JPanel result = new JPanel(new BorderLayout());
        result.setBorder(new CardBorder(cardTitle));
        result.add(panel, BorderLayout.CENTER);
        return result;
    }
}
