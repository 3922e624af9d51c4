// Stand-in for the host application's text validator.
package com.ur.swing.validation;

public interface Validator {
    boolean isValid(String text);
}
