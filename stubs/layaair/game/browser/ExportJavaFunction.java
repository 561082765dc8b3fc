// Stand-in for the game engine: only what the project calls.
package layaair.game.browser;

import org.json.JSONObject;

public class ExportJavaFunction {
    // Hands the value to the script's conch.platCallBack.
    public static void CallBackToJS(Class cls, String methodName, Object value) {
        ConchJNI.RunJS("conch.platCallBack({\"objId\":-1,\"cName\":" + JSONObject.quote(cls.getName())
                + ",\"mName\":" + JSONObject.quote(methodName)
                + ",\"v\":" + JSONObject.quote(String.valueOf(value)) + "})");
    }
}
