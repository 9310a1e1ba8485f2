package com.garviza.ecoalmall.net.data;

/**
 * Reply to RequestManager.sendSaveShareInfoRequest (a share was recorded); it carries no data.
 */
public class SaveShareInfoResult extends Result {
}
