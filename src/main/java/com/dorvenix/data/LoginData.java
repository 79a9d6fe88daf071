/*
 * Static fields for the logged-in user, read by HttpApi when it builds request bodies.
 */
package com.dorvenix.data;

/**
 * 当前登录用户的信息
 */
public class LoginData {
    public static String openid = "";
    public static String nickName = "";
    public static String headImgUrl = "";
    public static String oaid = "";
}
