package com.zl.zl_login_plugin.bean

/**
 * Body of the bridge's Error reply: the server's code and message, and the request it answers.
 */
data class GetFlutterErrorBean(
    var code: Int = 0,
    var msg: String = "",
    var urlShortName: String = ""
)
