/*
 * Holds the activation code format: a display mask, a validation regular expression and a mask
 * character, each with a built-in fallback when unset.
 */
package com.belvofen.webtv.client.api.entities.config;

import java.io.Serializable;

public class Activation implements Serializable {
    private String mask;
    private String validation;
    private String maskCharacter;

    public String getMask() {
        return mask == null ? "****-****-****-****" : mask;
    }

    public char getMaskCharacter() {
        // The value is stored as a string but exposed as its first char; a null or empty string
        // yields '*'.
        return maskCharacter != null && maskCharacter.length() > 0 ? maskCharacter.charAt(0) : '*';
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getValidation() {
        return validation == null ? "[A-Z1-9]{4}(-[A-Z1-9]{4}){3}" : validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public void setMaskCharacter(char maskCharacter) {
        // Wraps the char in a one-character string so getMaskCharacter reads the same char back.
        this.maskCharacter = Character.toString(maskCharacter);
    }
}
