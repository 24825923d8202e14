/*
 * Holds the function ids of two navigation items and tests an id against them. Each test calls
 * equals on the constant, so a null id gives false instead of throwing.
 */
package com.health.patient;

/**
 * Function ids of the navigation config.
 */
public final class ConstantDef {

    public static final String FUNCTION_ID_MEMBERSHIP_RIGHTS = "huiyuanquanyi";
    public static final String FUNCTION_ID_PERSONAL_INFORMATION = "gerenxinxi";

    private ConstantDef() {
    }

    public static boolean isMembershipRights(String functionId) {
        return FUNCTION_ID_MEMBERSHIP_RIGHTS.equals(functionId);
    }

    public static boolean isPersonalInformation(String functionId) {
        return FUNCTION_ID_PERSONAL_INFORMATION.equals(functionId);
    }
}
