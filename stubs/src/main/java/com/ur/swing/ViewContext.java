// Stand-in for the host application's view context handed to panels.
package com.ur.swing;

import com.google.inject.Injector;
import com.ur.swing.dialog.DialogCreator;

import javax.inject.Inject;

public class ViewContext {

    private final Injector injector;
    private final DialogCreator dialogCreator;

    @Inject
    public ViewContext(Injector injector, DialogCreator dialogCreator) {
        this.injector = injector;
        this.dialogCreator = dialogCreator;
    }

    public <T> T getTextResource(Class<T> type) {
        return injector.getInstance(type);
    }

    public DialogCreator getDialogCreator() {
        return dialogCreator;
    }

    public FormBuilder createFormBuilder() {
        return new FormBuilder();
    }
}
