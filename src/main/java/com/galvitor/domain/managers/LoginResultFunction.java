/*
 * Holds one login attempt's manager, credentials, username, parameters and handler. When the login
 * use case delivers a result, invoke passes that result and the held values to
 * LoginManager.handleLoginResult and returns its value.
 */
package com.galvitor.domain.managers;

import com.galvitor.data.models.Credentials;
import com.galvitor.domain.usecases.auth.Login;

import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Map;

public final class LoginResultFunction implements Function1 {
    public final LoginManager.LoginHandler handler;
    public final LoginManager loginManager;

    public final Credentials credentials;
    public final Map params;
    public final String username;

    public LoginResultFunction(LoginManager loginManager, Credentials credentials, String username, HashMap params, LoginManager.LoginHandler handler) {
        this.loginManager = loginManager;
        this.credentials = credentials;
        this.username = username;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object result) {
        // The argument is cast to Login.Result, so any other type throws ClassCastException here.
        return LoginManager.handleLoginResult(loginManager, credentials, username, params, handler, (Login.Result) result);
    }
}
