/*
 * Holds user profile fields; every field has a default, so the class also gets a no-argument
 * constructor on the JVM.
 */
package com.zl.zl_login_plugin.bean

import java.io.Serializable

data class UserBean(
    var userMobile: String = "",
    var mobile: String = "",
    var birthday: String = "",
    var wxId: String = "",
    var id: String = "",
    var avatarUrl: String = "",
    var sex: Int = 0,
    var nickName: String = ""
):Serializable
