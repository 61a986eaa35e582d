package com.just.agentweb;

/**
 * Stand-in for AgentWeb's DefaultWebClient: only the choice of how other apps' pages open.
 */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
