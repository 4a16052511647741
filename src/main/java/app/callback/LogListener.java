package app.callback;

import app.util.DebugLog;
import lib.command.CommandResponseHandler;

/**
 * Logs every command callback at error level under one tag. onStart and onFinish log fixed text
 * only; onProgress logs each output line.
 */
public class LogListener implements CommandResponseHandler {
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
    public void onProgress(String s) {
        DebugLog.error(tag, s);
    }

    @Override
    public void onFinish() {
        DebugLog.error(tag, "onFinish");
    }
}
