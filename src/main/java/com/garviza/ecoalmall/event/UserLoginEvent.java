package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

/**
 * The user has logged in (UserLoginActivity, UserBindPhoneAccompleteActivity); screens reload what depends on the login.
 */
public class UserLoginEvent extends Result {
}
