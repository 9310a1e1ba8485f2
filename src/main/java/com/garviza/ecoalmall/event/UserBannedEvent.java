package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

/**
 * The server answered that this user is disabled (Error.ERROR_CODE_USER_DISABLE).
 */
public class UserBannedEvent extends Result {
}
