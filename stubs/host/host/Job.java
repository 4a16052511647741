/*
 * Host side of runs (not part of the app): a user's path through one job of the app, driven
 * from the home screen by the start command (`-Djob=<Name>` runs host.jobs.<Name>).
 */
package host;

import android.app.Activity;

public interface Job {
    void run(Activity home) throws Exception;
}
