package com.belvofen.webtv.client.api.entities.auth;

/**
 * A way to sign in or sign up: a SignInMethod or a SignUpMethod.
 */
public interface AuthMethod {
}
