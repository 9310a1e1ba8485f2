package com.garviza.ecoalmall.event;

import com.garviza.ecoalmall.net.data.Result;

/**
 * The server answered that this account logged in on another device (Error.ERROR_CODE_OTHER_LOGIN).
 */
public class UserKickOffEvent extends Result {
}
