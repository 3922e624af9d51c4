// Stand-in for the host application's card mapping extension point.
package com.ur.swing;

import java.util.Map;

/**
 * Maps a requested card class to the card class the host creates for it.
 */
public interface CardPanelMappedContribution {
    Map<Class<? extends CardPanel>, Class<? extends CardPanel>> mappedContribution();
}
