package com.mob;

/**
 * Stand-in for Mob's MobSDK (not served by any registry here): keeps the user's privacy-policy
 * answer.
 */
public class MobSDK {
    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
