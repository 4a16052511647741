package app.callback;

import app.util.DebugLog;
import media.command.ResponseHandler;

/**
 * Logs every command callback at error level under one tag. onStart and onProgress log fixed text
 * only.
 */
public class LogListener implements ResponseHandler {
    public final String tag = "TAGG";

    @Override
    public void onStart() {
        DebugLog.error(tag, "onStart");
    }

    @Override
    public void onSuccess(String s) {
        DebugLog.error(tag, s);
    }

    @Override
    public void onFailure(String s) {
        DebugLog.error(tag, s);
    }

    @Override
    public void onProgress() {
        DebugLog.error(tag, "onProgress");
    }

    @Override
    public void onOutput(String s) {
        DebugLog.error(tag, s);
    }
}
