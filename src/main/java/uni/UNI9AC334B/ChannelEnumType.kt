/*
 * Holds eleven channel-name strings for account flows, such as login, registration, password
 * reset, phone binding, MFA, identity verification and account deletion. Every field is required
 * and marked @JsonNotNull. The class stores whatever strings it is given and has no default
 * values.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ChannelEnumType: UTSObject {
    /**
     * Each field is an open var, so its value can be reassigned after construction and subclasses
     * may override it.
     */
    @JsonNotNull
    open var CHANNEL_LOGIN: String;
    @JsonNotNull
    open var CHANNEL_REGISTER: String;
    @JsonNotNull
    open var CHANNEL_RESET_PASSWORD: String;
    @JsonNotNull
    open var CHANNEL_BIND_PHONE: String;
    @JsonNotNull
    open var CHANNEL_UNBIND_PHONE: String;
    @JsonNotNull
    open var CHANNEL_BIND_MFA: String;
    @JsonNotNull
    open var CHANNEL_VERIFY_MFA: String;
    @JsonNotNull
    open var CHANNEL_UNBIND_MFA: String;
    @JsonNotNull
    open var CHANNEL_COMPLETE_PHONE: String;
    @JsonNotNull
    open var CHANNEL_IDENTITY_VERIFICATION: String;
    @JsonNotNull
    open var CHANNEL_DELETE_ACCOUNT: String;
    /**
     * All eleven parameters are Strings, so swapping two of them still compiles. Keep the
     * declaration order or use named arguments when calling.
     */
    constructor(CHANNEL_LOGIN: String, CHANNEL_REGISTER: String, CHANNEL_RESET_PASSWORD: String, CHANNEL_BIND_PHONE: String, CHANNEL_UNBIND_PHONE: String, CHANNEL_BIND_MFA: String, CHANNEL_VERIFY_MFA: String, CHANNEL_UNBIND_MFA: String, CHANNEL_COMPLETE_PHONE: String, CHANNEL_IDENTITY_VERIFICATION: String, CHANNEL_DELETE_ACCOUNT: String): super() {
        this.CHANNEL_LOGIN = CHANNEL_LOGIN;
        this.CHANNEL_REGISTER = CHANNEL_REGISTER;
        this.CHANNEL_RESET_PASSWORD = CHANNEL_RESET_PASSWORD;
        this.CHANNEL_BIND_PHONE = CHANNEL_BIND_PHONE;
        this.CHANNEL_UNBIND_PHONE = CHANNEL_UNBIND_PHONE;
        this.CHANNEL_BIND_MFA = CHANNEL_BIND_MFA;
        this.CHANNEL_VERIFY_MFA = CHANNEL_VERIFY_MFA;
        this.CHANNEL_UNBIND_MFA = CHANNEL_UNBIND_MFA;
        this.CHANNEL_COMPLETE_PHONE = CHANNEL_COMPLETE_PHONE;
        this.CHANNEL_IDENTITY_VERIFICATION = CHANNEL_IDENTITY_VERIFICATION;
        this.CHANNEL_DELETE_ACCOUNT = CHANNEL_DELETE_ACCOUNT;
    }
}
