// Stand-in for the host application's card switcher.
package com.ur.swing;

import com.google.inject.Injector;

import java.awt.CardLayout;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;

/**
 * Keeps one card per card class, created through the injector, and switches between them in one
 * CardLayout panel. Needs no window.
 */
@Singleton
public class CardHost {

    private final Injector injector;
    private final Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mapping = new HashMap<>();
    private final Map<Class<? extends CardPanel>, CardPanel> cards = new HashMap<>();
    private final Deque<CardPanel> stack = new ArrayDeque<>();
    private final JPanel view = new JPanel(new CardLayout());
    private CardPanel current;

    @Inject
    public CardHost(Injector injector, Set<CardPanelMappedContribution> contributions) {
        this.injector = injector;
        for (CardPanelMappedContribution each : contributions) {
            mapping.putAll(each.mappedContribution());
        }
    }

    /**
     * The card for the class, or for the class a contribution maps it to; created on first use.
     */
    public CardPanel getCard(Class<? extends CardPanel> c) {
        Class<? extends CardPanel> type = mapping.getOrDefault(c, c);
        CardPanel card = cards.get(type);
        if (card == null) {
            card = injector.getInstance(type);
            cards.put(type, card);
        }
        return card;
    }

    public void show(Class<? extends CardPanel> c, Object param) {
        CardPanel next = getCard(c);
        if (current != null) {
            current.exit();
        }
        display(next, param);
    }

    public void stackCurrentAndShow(Class<? extends CardPanel> c) {
        if (current != null) {
            stack.push(current);
        }
        show(c, null);
    }

    /**
     * Leaves the current card and re-enters the one stacked last; does nothing when none is stacked.
     */
    public void back() {
        if (stack.isEmpty()) {
            return;
        }
        if (current != null) {
            current.exit();
        }
        display(stack.pop(), null);
    }

    public JPanel getView() {
        return view;
    }

    private void display(CardPanel card, Object param) {
        String name = card.getClass().getName();
        if (card.getParent() != view) {
            view.add(card, name);
        }
        current = card;
        card.enter(param);
        ((CardLayout) view.getLayout()).show(view, name);
    }
}
