// Stand-in for the host application's error dialog content.
package com.ur.swing.dialog;

public class ErrorMessage {

    private final String title;
    private final String header;
    private final String message;

    public ErrorMessage(String title, String header, String message) {
        this.title = title;
        this.header = header;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getHeader() {
        return header;
    }

    public String getMessage() {
        return message;
    }
}
