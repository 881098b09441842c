/*
 * Lazily creates one shared Engine and returns it on every later call. getEngine locks the holder,
 * so concurrent first calls build only one Engine. It uses the application context when one
 * exists, so the Engine is not tied to the caller's own context.
 */
package app.engine;

import android.content.Context;

import app.service.Engine;

public final class EngineHolder {

    public static final EngineHolder INSTANCE = new EngineHolder();
    public Engine engine = null;

    public static Engine getEngine(Context context) {
        EngineHolder holder = INSTANCE;
        Engine result;
        synchronized (holder) {
            if (holder.engine == null) {
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.engine = new Engine(appContext, false);
            }
            result = holder.engine;
        }
        return result;
    }
}
