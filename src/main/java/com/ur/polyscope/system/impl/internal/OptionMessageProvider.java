package com.ur.polyscope.system.impl.internal;

import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.dialog.OptionMessage;

/**
 * Builds the power off / restart choice shown by the shutdown menu entry. Option 1 is power off,
 * option 2 is restart.
 */
public class OptionMessageProvider {

    private final TextResource textResource;

    public OptionMessageProvider(TextResource textResource) {
        this.textResource = textResource;
    }

    public OptionMessage selectShutdownOrRestart() {
        return new OptionMessage(textResource.optionPowerOffTitle(), textResource.optionPowerOffExplanation(),
                textResource.optionShutdown(), textResource.optionRestart(), textResource.CANCEL());
    }
}
