/*
 * Builds a setup card with a date spinner, a time spinner, set-date and set-time buttons,
 * 12/24-hour radios and a date style combo. The constructor creates the controls, names them, then
 * hands the panel to an injected LayoutStrategy. Each set button merges one spinner's value with
 * the current instant through withDate and passes the result to setClock, which runs a shell clock
 * command. After every change, the format controls are compared with Settings to enable the
 * inherited restartNowButton. enter reloads the controls, and applySettingsPerformed writes and
 * saves them.
 */
package com.ur.polyscope.system.impl.time;

import com.ur.polyscope.system.ShutdownService;
import com.ur.polyscope.system.impl.ApplyAndRestartPanel;
import com.ur.polyscope.system.impl.Settings;
import com.ur.polyscope.system.impl.TextResource;
import com.ur.swing.HourFormat;
import com.ur.util.commandline.BashScriptRunner;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;

import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Sets the robot's clock and edits the time and date display formats. The clock is set at once by
 * the two set buttons; the hour format and date style reach Settings only on apply, and take
 * effect after the restart.
 */
public class SetTimePanel extends ApplyAndRestartPanel {

    /**
     * Names given to the controls in finalizeComponents, public so other code can find each
     * control by its component name.
     */
    public static final String DATE_SPINNER = "SetTimePanel.dateSpinner";
    public static final String TIME_SPINNER = "SetTimePanel.timeSpinner";
    public static final String SET_DATE_BUTTON = "SetTimePanel.setDate";
    public static final String SET_TIME_BUTTON = "SetTimePanel.setTime";
    public static final String HOUR_12 = "SetTimePanel.hour12";
    public static final String HOUR_24 = "SetTimePanel.hour24";
    public static final String DATE_FORMAT_SELECTOR = "SetTimePanel.dateFormat";

    /**
     * The form the clock command expects, independent of the display formats.
     */
    private static final String CLOCK_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Items of the date style combo, in display order; DateFormat.FULL is not offered.
     */
    private static final Integer[] DATE_STYLES = {DateFormat.SHORT, DateFormat.MEDIUM, DateFormat.LONG};

    private final TextResource textResource;

    /**
     * Public so a LayoutStrategy, which receives only the panel, can place each control.
     */
    public JSpinner dateSpinner;
    public JSpinner timeSpinner;
    public JButton setDateButton;
    public JButton setTimeButton;
    public JRadioButton radio12Hour;
    public JRadioButton radio24Hour;
    public JComboBox<Integer> dateFormatComboBox;

    @Inject
    public SetTimePanel(final TextResource textResource, final LayoutStrategy layoutStrategy,
                        final ShutdownService shutdownService, final EventManager eventManager) {
        super(shutdownService, eventManager);
        // Assigned before initComponents, which reads it for every label and the apply button.
        this.textResource = textResource;
        // The components must exist before finalizeComponents names them, or it would throw a
        // NullPointerException.
        initComponents();
        finalizeComponents();
        // Runs last because the layout reads the components created above.
        layoutStrategy.applyLayoutTo(this);
    }

    private void finalizeComponents() {
        dateSpinner.setName(DATE_SPINNER);
        timeSpinner.setName(TIME_SPINNER);
        setDateButton.setName(SET_DATE_BUTTON);
        setTimeButton.setName(SET_TIME_BUTTON);
        radio12Hour.setName(HOUR_12);
        radio24Hour.setName(HOUR_24);
        dateFormatComboBox.setName(DATE_FORMAT_SELECTOR);
    }

    protected void initComponents() {
        // Runs first because the last step here disables restartNowButton and the listeners below
        // update it.
        super.createApplyAndRestartButton(textResource);

        // The spinner patterns are read once here; a changed format shows after the restart.
        dateSpinner = new JSpinner(new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH));
        // The cast requires Settings.getDateFormat to return a SimpleDateFormat; its pattern
        // becomes the editor's display and parse format.
        dateSpinner.setEditor(new JSpinner.DateEditor(dateSpinner,
                ((SimpleDateFormat) Settings.getDateFormat()).toPattern()));
        // Null bounds give no minimum or maximum; the arrows step by one minute here and by one
        // day in the date spinner.
        timeSpinner = new JSpinner(new SpinnerDateModel(new Date(), null, null, Calendar.MINUTE));
        timeSpinner.setEditor(new JSpinner.DateEditor(timeSpinner,
                Settings.getTimeDisplayFormat().toPattern()));

        setDateButton = new JButton(textResource.setDate());
        // Keeps the spinner's calendar day and takes the time of day from now, so only the date
        // changes; the time spinner is ignored.
        setDateButton.addActionListener(evt -> setClock(withDate((Date) dateSpinner.getValue(), new Date())));
        setTimeButton = new JButton(textResource.setTime());
        // The reverse: today's date with the spinner's hour, minute and second.
        setTimeButton.addActionListener(evt -> setClock(withDate(new Date(), (Date) timeSpinner.getValue())));

        radio12Hour = new JRadioButton(textResource._12hour());
        // Each click re-evaluates whether the chosen formats differ from Settings.
        radio12Hour.addActionListener(evt -> updateRestartButton());
        radio24Hour = new JRadioButton(textResource._24hour());
        radio24Hour.addActionListener(evt -> updateRestartButton());
        // The group makes the radios exclusive; until enter selects one, neither is selected and
        // getChosenHourFormat reports HOUR_24.
        ButtonGroup hourFormatBG = new ButtonGroup();
        hourFormatBG.add(radio12Hour);
        hourFormatBG.add(radio24Hour);

        dateFormatComboBox = new JComboBox<>(DATE_STYLES);
        dateFormatComboBox.setRenderer(new DateStyleRenderer());
        // Item events also fire when enter changes the selection programmatically.
        dateFormatComboBox.addItemListener(evt -> updateRestartButton());

        // Starts disabled; only updateRestartButton enables it, when a choice differs from
        // Settings.
        restartNowButton.setEnabled(false);
    }

    /**
     * Reloads the format controls from Settings, discarding unapplied choices, and shows the
     * current date and time in both spinners.
     */
    @Override
    public void enter(final Object param) {
        super.enter(param);
        // A stored style not among DATE_STYLES leaves the combo's current selection unchanged.
        dateFormatComboBox.setSelectedItem(Settings.getDateFormatStyleChoice());
        if (Settings.getHourFormatChoice() == HourFormat.HOUR_12) {
            radio12Hour.setSelected(true);
        } else {
            radio24Hour.setSelected(true);
        }
        // One instant for both spinners so they start in step.
        Date now = new Date();
        dateSpinner.setValue(now);
        timeSpinner.setValue(now);
        // setSelected on a radio fires no action event, so this call is needed to bring the button
        // in line; with the controls now matching Settings it normally ends disabled.
        updateRestartButton();
    }

    private HourFormat getChosenHourFormat() {
        // Anything but a selected 12-hour radio counts as 24-hour.
        return radio12Hour.isSelected() ? HourFormat.HOUR_12 : HourFormat.HOUR_24;
    }

    private int getChosenDateStyle() {
        // The combo was built from a non-empty array, so it starts with an item selected and the
        // unboxing has a value.
        return (Integer) dateFormatComboBox.getSelectedItem();
    }

    private boolean isRestartRequired() {
        // True when either choice differs from the stored one; e.g. stored HOUR_24 and MEDIUM with
        // the 12-hour radio picked gives true.
        return getChosenHourFormat() != Settings.getHourFormatChoice()
                || getChosenDateStyle() != Settings.getDateFormatStyleChoice();
    }

    private void updateRestartButton() {
        restartNowButton.setEnabled(isRestartRequired());
    }

    @Override
    protected void applySettingsPerformed() {
        // Both values are written before the single save, so the saved file holds them together.
        Settings.setHourFormat(getChosenHourFormat());
        Settings.setDateFormatStyleChoice(getChosenDateStyle());
        Settings.saveSettings();
    }

    /**
     * The calendar day of the first argument combined with the time of day of the second.
     */
    private static Date withDate(final Date day, final Date timeOfDay) {
        // Both calendars use the default time zone and locale, so the copied fields match what the
        // spinners show.
        Calendar time = Calendar.getInstance();
        time.setTime(timeOfDay);
        Calendar result = Calendar.getInstance();
        result.setTime(day);
        result.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        result.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        result.set(Calendar.SECOND, time.get(Calendar.SECOND));
        // The sub-second part is cleared; e.g. day D at 09:15:30.250 with timeOfDay at
        // 17:42:05.900 gives D at 17:42:05.000.
        result.set(Calendar.MILLISECOND, 0);
        return result.getTime();
    }

    /**
     * Runs the clock command and waits for it; its output goes to the log.
     */
    private void setClock(final Date dateTime) {
        // The formatter uses the default time zone, and the single quotes keep the date and time
        // parts as one argument to date -s.
        String command = "date -s '" + new SimpleDateFormat(CLOCK_FORMAT).format(dateTime) + "'";
        BashScriptRunner runner = new BashScriptRunner(command);
        runner.execute();
        // trim drops the trailing newline of the command's output before logging.
        Log.info(runner.getOutputString().trim());
    }

    /**
     * Shows a date style constant by its name.
     */
    private static class DateStyleRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index,
                                                      final boolean isSelected, final boolean cellHasFocus) {
            // Passes the style name in place of the Integer so the default label renders text.
            return super.getListCellRendererComponent(list, styleName(value), index, isSelected, cellHasFocus);
        }

        private static String styleName(final Object value) {
            if (value == null) {
                // A null value, as for a combo with no selection, renders as an empty label.
                return "";
            }
            switch ((Integer) value) {
                case DateFormat.SHORT:
                    return "SHORT";
                case DateFormat.MEDIUM:
                    return "MEDIUM";
                // Any other value, LONG included, is shown as LONG.
                default:
                    return "LONG";
            }
        }
    }

    public interface LayoutStrategy {
        /**
         * Called once, as the constructor's last step, after every control exists and has its
         * name.
         */
        void applyLayoutTo(final SetTimePanel panel);
    }
}
