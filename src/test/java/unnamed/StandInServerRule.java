package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * Starts the stand-in server on a free port, points the program's hosts at it and gives the app
 * the signing certificate that a device always has; stops and clears all after the test.
 */
public class StandInServerRule extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Exception {
        server = StandInServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .signatures = new Signature[]{new Signature("0123abcd")};
    }

    @Override
    protected void after() {
        System.clearProperty(HttpClient.SERVER_PROPERTY);
        server.stop();
    }
}
