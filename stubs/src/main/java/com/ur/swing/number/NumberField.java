// Stand-in for the host application's numeric input field.
package com.ur.swing.number;

import com.ur.swing.validation.Validator;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that shows its text in red while the text fails the validator.
 */
public class NumberField extends JTextField {

    private final Color validForeground = getForeground();
    private transient Validator validator;

    public NumberField() {
        getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                markValidity();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                markValidity();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                markValidity();
            }
        });
    }

    /**
     * IP_ADDRESS makes the field wide enough for "255.255.255.255".
     */
    public void setMode(Mode mode) {
        if (mode == Mode.IP_ADDRESS) {
            setColumns(15);
        }
    }

    /**
     * Keeps this many pixels free at the right end for a unit.
     */
    public void setUnitWidth(int width) {
        Insets margin = getMargin();
        setMargin(new Insets(margin.top, margin.left, margin.bottom, width));
    }

    public void setErrorValidationStrategy(Validator validator) {
        this.validator = validator;
        markValidity();
    }

    private void markValidity() {
        boolean valid = validator == null || validator.isValid(getText());
        setForeground(valid ? validForeground : Color.RED);
    }
}
