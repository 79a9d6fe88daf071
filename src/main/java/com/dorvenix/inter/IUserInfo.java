/*
 * Callback that LoginActivity passes to WXHelper to learn that login has finished.
 */
package com.dorvenix.inter;

public interface IUserInfo {
    void getUserInfo(String data);
}
