package app.util2;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.StandInServer;
import testutil.SignedIn;
import testutil.Wait;

/** Icon taps (OP/OP80) and operations (OP/OP31) are reported to the server as the screens report them. */
@RunWith(RobolectricTestRunner.class)
public class OperationReporterTest {

    @Before
    public void fresh() {
        StandInServer.reset();
        SignedIn.nobody();
    }

    static List<Map<String, Object>> recorded() {
        // Each reported request appears here as a map holding its route and parameters, in order
        // of arrival.
        return StandInServer.ensureStarted().state.table("operations");
    }

    @Test
    public void iconTapsAndOperationsAreRecorded() {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.member(0);
        // The arguments are the icon id, a context and a type. The id and type are expected back
        // as id and type.
        OperationReporter.reportIconUse("31", context, "2");
        // Reports are sent asynchronously, so the test polls the table instead of reading it at
        // once.
        Wait.until(() -> recorded().size() == 1);
        Map<String, Object> tap = recorded().get(0);
        assertEquals("/OP/OP80", tap.get("route"));
        // user_id is filled from the signed-in member's phone number.
        assertEquals(SignedIn.PHONE, tap.get("user_id"));
        assertEquals("31", tap.get("id"));
        assertEquals("2", tap.get("type"));

        OperationReporter.reportOperation("7", context);
        Wait.until(() -> recorded().size() == 2);
        assertEquals("/OP/OP31", recorded().get(1).get("route"));
        assertEquals("7", recorded().get(1).get("id"));
    }

    @Test
    public void iconTapsOfNobodyAreNotReportedButOperationsAre() {
        Context context = RuntimeEnvironment.getApplication();
        // Signed out, the icon report is dropped before sending, so only the operation below
        // reaches the table.
        OperationReporter.reportIconUse("31", context, "1");
        OperationReporter.reportOperation("7", context);
        Wait.until(() -> recorded().size() == 1);
        assertEquals("/OP/OP31", recorded().get(0).get("route"));
        // The operation still goes out, with an empty user_id.
        assertEquals("", recorded().get(0).get("user_id"));
    }
}
