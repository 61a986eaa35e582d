package com.zl.zl_login_plugin.bean

/**
 * Reply of security_otpCheck and security_otpMock; login and binding send passcode back.
 */
data class GetCodeBean(
    var passcode: String = ""
)
