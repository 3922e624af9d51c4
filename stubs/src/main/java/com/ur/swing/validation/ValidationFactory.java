// Stand-in for the host application's validator factory.
package com.ur.swing.validation;

public final class ValidationFactory {

    private ValidationFactory() {
    }

    /**
     * Accepts a dotted quad: four parts of 1-3 digits, each 0-255.
     */
    public static Validator getIpAddressValidator() {
        return text -> {
            if (text == null || !text.matches("\\d{1,3}(\\.\\d{1,3}){3}")) {
                return false;
            }
            for (String part : text.split("\\.")) {
                if (Integer.parseInt(part) > 255) {
                    return false;
                }
            }
            return true;
        };
    }
}
