// Stand-in for the game engine: only what the project calls.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    // Logs the script that the engine would run.
    public static void RunJS(String script) {
        Log.d("ConchJNI", script);
    }
}
