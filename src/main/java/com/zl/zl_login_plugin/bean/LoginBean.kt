/*
 * Holds an access token, a refresh token and an expiresAt value, each defaulting to empty or zero.
 */
package com.zl.zl_login_plugin.bean

import java.io.Serializable

data class LoginBean(
    var accessToken:String = "",
    var expiresAt:Long = 0L,
    var refreshToken:String = ""
):Serializable
