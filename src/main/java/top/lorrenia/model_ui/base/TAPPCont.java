/*
 * Mutable statics that HttpUtil reads on every request: the token header and the base URL.
 */
package top.lorrenia.model_ui.base;

public class TAPPCont {
    public static String token = "";
    public static String baseUrl = "http://127.0.0.1:8080/";
}
