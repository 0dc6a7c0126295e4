/*
 * Security-kind strings kept as public static fields. The fields are not final, so any code can
 * reassign them.
 */
package com.torlelor.alsharq.models;

public class SecurityTypes {

    public static String company = "compan";

    public static String currency = "currenc";

    public static String market = "market";

    public static String commodity = "commodi";

    public static String businessweek = "businessweek";

    public static String bond = "bond";


}
