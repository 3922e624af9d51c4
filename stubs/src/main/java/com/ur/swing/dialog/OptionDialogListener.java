// Stand-in for the host application's options dialog callback.
package com.ur.swing.dialog;

public interface OptionDialogListener {

    void onOption1Clicked();

    void onOption2Clicked();
}
