package com.ixvevan.client.callback;

import com.ixvevan.client.constant.UserCfgItem;

/**
 * A user's configuration changed: another user's (onUserCfgUpdate) or the owner's (onOwnerCfgUpdate).
 */
public interface UserCfgUpdateCallback {
    void onUserCfgUpdate(String userId, UserCfgItem item);

    void onOwnerCfgUpdate(UserCfgItem item);
}
