package top.lorrenia.model_ui.base;

public class TAPPCont {
    /**
     * Login token sent with every request; logout empties it.
     */
    public static String token = "";
    /**
     * Where requests go: the server on this machine unless the "app.baseUrl" property says otherwise.
     */
    public static String baseUrl = System.getProperty("app.baseUrl", "http://127.0.0.1:8080/");
}
