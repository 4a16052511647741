/*
 * The start command (README): runs the app under Robolectric from its launcher, with the
 * content-server stand-in on 127.0.0.1, follows it to the home screen and saves a PNG of each
 * screen under target/screens/. With -Djob=A,B it then runs the jobs host.jobs.A, host.jobs.B
 * from the home screen as a user would. Host side, not part of the app.
 */
package host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ContentServer.start();
        Media.install();
        Screens.openGlEs2();
        Activity loading = Screens.launch();
        Activity home = Screens.follow(loading, 20000);
        String jobs = System.getProperty("job", "");
        for (String job : jobs.split(",")) {
            if (!job.isEmpty()) {
                System.out.println("JOB " + job);
                ((Job) Class.forName("host.jobs." + job).getDeclaredConstructor().newInstance()).run(home);
            }
        }
    }
}
