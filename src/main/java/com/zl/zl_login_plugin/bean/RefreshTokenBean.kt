/*
 * Pairs a urlShortName with a data string, both defaulting to empty.
 */
package com.zl.zl_login_plugin.bean

data class RefreshTokenBean(
    var urlShortName:String="",
    var data:String = ""
)
