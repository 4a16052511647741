/*
 * Load handler that keeps the base class's finish, failure and success handling and adds debug log
 * lines for failure and success.
 */
package app.video.render;

import app.loader.callback.base.LoadHandler;
import app.util.DebugLog;

public final class LoadCallback extends LoadHandler {
    @Override
    public void onFinish() {
        super.onFinish();
    }

    @Override
    public void onFailure() {
        super.onFailure();
        DebugLog.debug("TAGG", "load fail");
    }

    @Override
    public void onSuccess() {
        super.onSuccess();
        DebugLog.debug("TAGG", "load success");
    }
}
