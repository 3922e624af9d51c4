/*
 * Settings screen for system language, keyboard layout, English programming and units. Keyboard
 * changes are written to Settings at once; the other choices live in the widgets and
 * currentRadioUnits and are written only by applySettingsPerformed, and only when they differ from
 * what Settings holds. Each time the language combo box becomes visible, the widgets reload from
 * Settings and chosenLanguage records the stored language's index. That index later decides
 * whether the units and checkbox follow a newly picked language or return to stored values. The
 * restart button is enabled only while isRestartRequired finds a difference.
 */
package com.ur.polyscope.system.impl.language;

import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.system.impl.ApplyAndRestartPanel;
import com.ur.polyscope.system.impl.Settings;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.KeyboardLayouts;
import com.ur.swing.LanguageConfiguration.Region;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.swing.units.UnitType;
import com.ur.util.event.EventManager;

import java.awt.event.HierarchyEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;

public class LanguageSelectPanel extends ApplyAndRestartPanel {

    /**
     * Names given to the widgets in finalizeComponents so they can be looked up by name.
     */
    public static final String LANGUAGE_SELECTOR = "LanguageSelectPanel.languageSelector";
    public static final String KEYBOARD_SELECTOR = "LanguageSelectPanel.keyboardLayout";
    public static final String METRIC_UNITS = "LanguageSelectPanel.metricUnits";
    public static final String IMPERIAL_UNITS = "LanguageSelectPanel.imperialUnits";

    private final TextResource textResource;
    private final ChinaForChina chinaForChina;
    /**
     * Unit choice pending apply; null until the first showing or unit action sets it, and compared
     * with Settings.getUnits().
     */
    private UnitType currentRadioUnits;
    /**
     * Index in the language model of the language stored in Settings at the last showing; 0 before
     * that.
     */
    private int chosenLanguage;

    /**
     * Public so the layout strategy can place them.
     */
    public JCheckBox englishProgrammingCheckBox;
    public JComboBox languageSelectorComboBox;
    public JComboBox keyboardLayout;
    public JRadioButton radioUnitsMetric;
    public JRadioButton radioUnitsUS;

    @Inject
    public LanguageSelectPanel(final TextResource textResource, final LayoutStrategy layoutStrategy,
                               final ShutdownService shutdownService, final EventManager eventManager,
                               final ChinaForChina chinaForChina) {
        super(shutdownService, eventManager);
        this.textResource = textResource;
        this.chinaForChina = chinaForChina;
        // Order matters: components must exist before they are named and before the layout
        // strategy reads these fields.
        initComponents();
        finalizeComponents();
        layoutStrategy.applyLayoutTo(this);
    }

    private void finalizeComponents() {
        languageSelectorComboBox.setName(LANGUAGE_SELECTOR);
        keyboardLayout.setName(KEYBOARD_SELECTOR);
        radioUnitsMetric.setName(METRIC_UNITS);
        radioUnitsUS.setName(IMPERIAL_UNITS);
    }

    /**
     * On a China build only zh and zt are offered, in enum order; isForOutsideChina is
     * re-evaluated for each element.
     */
    private DefaultComboBoxModel getLanguagesComboBoxModel() {
        DefaultComboBoxModel result = new DefaultComboBoxModel();
        for (SupportedLanguage each: SupportedLanguage.values()) {
            if (chinaForChina.isForOutsideChina()) {
                result.addElement(each);
            }else {
                if (each == SupportedLanguage.zh || each == SupportedLanguage.zt) {
                    result.addElement(each);
                }
            }
        }
        return result;
     }

    /**
     * On a China build the only layout offered is en.
     */
    private ComboBoxModel getKeyboardLayouts() {
        DefaultComboBoxModel result = new DefaultComboBoxModel();
        for (KeyboardLayouts each: KeyboardLayouts.values()) {
            if (chinaForChina.isForOutsideChina()) {
                result.addElement(each);
            } else {
                if (each == KeyboardLayouts.en) {
                    result.addElement(each);
                }
            }
        }
        return result;
    }

    @Override
    public void enter(final Object param) {
        super.enter(param);
        // KeyboardLayouts.valueOf throws IllegalArgumentException if the stored string is not a
        // constant name. Selecting a different item here fires the keyboard listener, so the
        // button is disabled afterwards.
        KeyboardLayouts layout = KeyboardLayouts.valueOf(Settings.getKeyboardLayout());
        keyboardLayout.setSelectedItem(layout);
        restartNowButton.setEnabled(false);
    }

    private void updateEnglishProgrammingEnabled() {
        // English (en and us) always forces English programming
        if (languageSelectorComboBox.getSelectedItem() == SupportedLanguage.en ||
                languageSelectorComboBox.getSelectedItem() == SupportedLanguage.us) {
            englishProgrammingCheckBox.setEnabled(false);
            englishProgrammingCheckBox.setSelected(true);
        } else {
            englishProgrammingCheckBox.setEnabled(true);

            // Restores the stored preference only when the selection is back at the stored index.
            // For example, with the stored language at index 3 and English programming on, picking
            // index 5 unticks the box and returning to index 3 ticks it again.
            if (languageSelectorComboBox.getSelectedIndex() == chosenLanguage) {
                englishProgrammingCheckBox.setSelected(Settings.getIsUsingEnglishProgramming());
            } else {
                englishProgrammingCheckBox.setSelected(false);
            }
        }
    }

    protected void initComponents() {
        super.createApplyAndRestartButton(textResource);

        // Language
        languageSelectorComboBox = new JComboBox();
        languageSelectorComboBox.setModel(getLanguagesComboBoxModel());
        // JComboBox fires this for both the deselected and the selected item, so the handler runs
        // twice per change; it reads the current selection each time.
        languageSelectorComboBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent evt) {
                languageSelectorComboBoxItemStateChanged();
                updateRestartButton();
            }
        });

        // Keyboard
        keyboardLayout = new JComboBox();
        keyboardLayout.setModel(getKeyboardLayouts());

        // Also fires once for the old item and once for the new one, so the last write is the
        // newly selected layout. Keyboard is not part of isRestartRequired, so changing only the
        // keyboard leaves the restart button as it was.
        keyboardLayout.addItemListener(e -> {
            final KeyboardLayouts layout = (KeyboardLayouts) e.getItem();
            if (layout == null) {
                // Ignore events without a keyboard layout
                return;
            }
            Settings.setKeyboardLayout(layout.name());
            updateRestartButton();
        });

        // English Programming
        englishProgrammingCheckBox = new JCheckBox();
        englishProgrammingCheckBox.setText("English programming");
        englishProgrammingCheckBox.addActionListener(evt -> updateRestartButton());

        // Units
        radioUnitsMetric = new JRadioButton();
        radioUnitsMetric.setText(textResource.metricUnits());
        radioUnitsMetric.addActionListener(evt -> {
            radioUnitsMetricActionPerformed();
            updateRestartButton();
        });
        radioUnitsUS = new JRadioButton();
        radioUnitsUS.setText(textResource.usUnits());
        radioUnitsUS.addActionListener(evt -> {
            radioUnitsUSActionPerformed();
            updateRestartButton();
        });

        // group units
        ButtonGroup unitsBG = new ButtonGroup();
        unitsBG.add(radioUnitsMetric);
        unitsBG.add(radioUnitsUS);

        // Runs only when the combo box becomes visible. Setting the language fires the item
        // listener while chosenLanguage still holds the old index, so chosenLanguage is updated
        // afterwards and updateEnglishProgrammingEnabled recomputes the checkbox against it.
        languageSelectorComboBox.addHierarchyListener(e -> {
            if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && isShowing()) {
                languageSelectorComboBox.setSelectedItem(Settings.getLanguage());
                englishProgrammingCheckBox.setSelected(Settings.getIsUsingEnglishProgramming());
                chosenLanguage = languageSelectorComboBox.getSelectedIndex();
                if (Settings.getUnits() == UnitType.US) {
                    radioUnitsUS.setSelected(true);
                    currentRadioUnits = UnitType.US;
                } else {
                    radioUnitsMetric.setSelected(true);
                    currentRadioUnits = UnitType.METRIC;
                }
                updateEnglishProgrammingEnabled();
                updateRestartButton();
            }
        });

        // Stays disabled until the first showing compares the widgets with Settings.
        restartNowButton.setEnabled(false);
    }

    private void updateRestartButton() {
        restartNowButton.setEnabled(isRestartRequired());
    }

    private boolean isRestartRequired() {
        // The region is always GLOBAL, so any other stored region counts as a difference and apply
        // replaces it.
        Region newRegion = Region.GLOBAL;
        SupportedLanguage language = (SupportedLanguage)languageSelectorComboBox.getSelectedItem();

        return (language != Settings.getLanguage() ||
                englishProgrammingCheckBox.isSelected() != Settings.getIsUsingEnglishProgramming() ||
                currentRadioUnits != Settings.getUnits() ||
                newRegion != Settings.getRegion());
    }

    @Override
    protected void applySettingsPerformed() {
        // Writes nothing when no difference remains, so applying an unchanged form does not save.
        if (isRestartRequired()) {
            Region newRegion = Region.GLOBAL;
            SupportedLanguage language = (SupportedLanguage)languageSelectorComboBox.getSelectedItem();
            Settings.setLanguage(language);
            Settings.setUnits(currentRadioUnits);
            Settings.setRegion(newRegion);
            Settings.setUseEnglishProgramming(englishProgrammingCheckBox.isSelected());
            Settings.saveSettings();
        }
    }

    private void radioUnitsMetricActionPerformed() {
        currentRadioUnits = UnitType.METRIC;
    }

    private void radioUnitsUSActionPerformed() {
        currentRadioUnits = UnitType.US;
    }

    private void languageSelectorComboBoxItemStateChanged() {
        // Compares indexes, not languages. For example, with index 2 stored and US units saved:
        // picking us selects US units, picking any other new language selects metric, and
        // returning to index 2 restores US from Settings.
        if (languageSelectorComboBox.getSelectedIndex() != chosenLanguage) {
            // if it's a different language, set radio button to match
            if (languageSelectorComboBox.getSelectedItem() == SupportedLanguage.us) {
                radioUnitsUS.setSelected(true);
                currentRadioUnits = UnitType.US;
            } else {
                radioUnitsMetric.setSelected(true);
                currentRadioUnits = UnitType.METRIC;
            }
        } else {    // set the radio button back
            if (Settings.getUnits() == UnitType.US) {
                radioUnitsUS.setSelected(true);
                currentRadioUnits = UnitType.US;
            } else {
                radioUnitsMetric.setSelected(true);
                currentRadioUnits = UnitType.METRIC;
            }
        }
        updateEnglishProgrammingEnabled();
        updateRestartButton();
    }

    /**
     * Supplied to the constructor, which calls it once after the components are created and named.
     */
    public interface LayoutStrategy {
        void applyLayoutTo(final LanguageSelectPanel panel);
    }
}
