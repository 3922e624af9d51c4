// Stand-in for the host application's options dialog content.
package com.ur.swing.dialog;

public class OptionMessage {

    private final String title;
    private final String message;
    private final String option1;
    private final String option2;
    private final String cancel;

    public OptionMessage(String title, String message, String option1, String option2, String cancel) {
        this.title = title;
        this.message = message;
        this.option1 = option1;
        this.option2 = option2;
        this.cancel = cancel;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getCancel() {
        return cancel;
    }
}
