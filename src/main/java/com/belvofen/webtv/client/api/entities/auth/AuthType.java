/*
 * Holds the sign-in and sign-up lists from the server's answer. The getters never return null, and
 * hasAuthMethod searches both lists by constant name.
 */
package com.belvofen.webtv.client.api.entities.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in and sign-up methods the server offers this device.
 */
public class AuthType {
    private List<SignInMethod> authMethods;
    private List<SignUpMethod> signUpMethods;

    public List<? extends AuthMethod> getAuthMethods() {
        // A missing list gives a new empty list that is not stored, so anything added to it is
        // lost.
        return authMethods == null ? new ArrayList<SignInMethod>() : authMethods;
    }

    public void setAuthMethods(List<SignInMethod> authMethods) {
        this.authMethods = authMethods;
    }

    public List<? extends AuthMethod> getSignUpMethods() {
        // Same as above: a new empty, unstored list when the server sent none.
        return signUpMethods == null ? new ArrayList<SignUpMethod>() : signUpMethods;
    }

    public void setSignUpMethods(List<SignUpMethod> signUpMethods) {
        this.signUpMethods = signUpMethods;
    }

    /**
     * True when a sign-in or sign-up method of that name is offered.
     */
    public boolean hasAuthMethod(String name) {
        if (authMethods != null) for (SignInMethod method : authMethods) {
            // Null entries are skipped. The match is against the exact constant name: "PASSWORD"
            // matches, "password" does not, and a null name never matches.
            if (method != null && method.name().equals(name)) return true;
        }
        // Sign-in methods are checked first, and the first match returns true.
        if (signUpMethods != null) for (SignUpMethod method : signUpMethods) {
            if (method != null && method.name().equals(name)) return true;
        }
        return false;
    }
}
