// Stand-in for the host application's marker of text resource interfaces.
package com.ur.swing.i18n;

public interface LocalizationResource {
}
