/*
 * Lays out the set-time panel from components the panel already holds. Four forms come from the
 * view context's form builder and are wrapped in titled cards. The cards are paired in two one-row
 * grids, which are stacked with the panel's restart card in a BorderLayout. The format row sits in
 * CENTER, so any extra height goes to it.
 */
package com.ur.polyscope.system.impl.time;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.CardBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Arranges the panel as titled cards: date and time side by side on top, the two format choices
 * side by side in the middle, and the restart panel at the bottom.
 */
public class SetTimeLayoutStrategy implements SetTimePanel.LayoutStrategy {

    /**
     * Shows only in the 5-pixel gaps between the cards. Read once when the class loads.
     */
    private static final Color BETWEEN_CARD_COLOR = UIManager.getColor("CardPanel.background");

    private final ViewContext viewContext;
    private final TextResource textResource;

    @Inject
    public SetTimeLayoutStrategy(final ViewContext viewContext) {
        this.viewContext = viewContext;
        this.textResource = viewContext.getTextResource(TextResource.class);
    }

    @Override
    public void applyLayoutTo(final SetTimePanel panel) {
        // Each end() closes one form row, so the date spinner and its set button share a row under
        // the two labels.
        JPanel dateSelection = viewContext.createFormBuilder()
                .headerLabel(textResource.selectCurrentDate())
                .end()
                .label(textResource.pleaseSelectTodaysDate())
                .end()
                .component(panel.dateSpinner)
                .component(panel.setDateButton)
                .end()
                .getPanel();

        JPanel timeSelection = viewContext.createFormBuilder()
                .headerLabel(textResource.selectCurrentTime())
                .end()
                .label(textResource.pleaseSelectTheTime())
                .end()
                .component(panel.timeSpinner)
                .component(panel.setTimeButton)
                .end()
                .getPanel();

        // The 12-hour and 24-hour radio buttons go on separate rows.
        JPanel timeFormatSelection = viewContext.createFormBuilder()
                .component(panel.radio12Hour)
                .spacer()
                .end()
                .component(panel.radio24Hour)
                .end()
                .getPanel();

        JPanel dateFormatSelection = viewContext.createFormBuilder()
                .component(panel.dateFormatComboBox)
                .spacer()
                .end()
                .getPanel();

        // One row, two columns and a 5-pixel horizontal gap. GridLayout gives both cards equal
        // width.
        JPanel clockOptions = new JPanel(new GridLayout(1, 2, 5, 0));
        clockOptions.setBackground(BETWEEN_CARD_COLOR);
        clockOptions.add(createCard(textResource.setupDate(), dateSelection));
        clockOptions.add(createCard(textResource.setupTime(), timeSelection));

        JPanel formatOptions = new JPanel(new GridLayout(1, 2, 5, 0));
        formatOptions.setBackground(BETWEEN_CARD_COLOR);
        formatOptions.add(createCard(textResource.timeFormat(), timeFormatSelection));
        formatOptions.add(createCard(textResource.dateFormat(), dateFormatSelection));

        // The restart card is built with this strategy's view context. The panel must already have
        // created its apply-and-restart button before applyLayoutTo runs, or the card gets no
        // button.
        JPanel restartPanel = panel.createRestartPanel(viewContext);

        // An empty border drops any inset, so the cards reach the panel's edges and the background
        // shows only in the gaps.
        panel.setBorder(BorderFactory.createEmptyBorder());
        panel.setBackground(BETWEEN_CARD_COLOR);
        // The 5-pixel gaps between the three rows match the grids' column gap.
        panel.setLayout(new BorderLayout(5, 5));
        panel.add(clockOptions, BorderLayout.NORTH);
        panel.add(formatOptions, BorderLayout.CENTER);
        panel.add(restartPanel, BorderLayout.SOUTH);
    }

    /**
     * Wraps a form in a card titled by CardBorder, with the form filling the card's centre.
     */
    private JPanel createCard(final String cardTitle, final JPanel panel) {
        JPanel result = new JPanel(new BorderLayout());
        result.setBorder(new CardBorder(cardTitle));
        result.add(panel, BorderLayout.CENTER);
        return result;
    }
}
