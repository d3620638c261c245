/*
 * Runs PadApi.getMatchInfo with the StandIn rule in place and checks what reaches its callback: a
 * known code yields one parsed InitInfoResult, an unknown code yields a single error entry. Both
 * tests go through lookUp, which records every callback call and returns once something arrived
 * and no HTTP call is still running.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import support.StandIn;
import towin.pad.app.result.InitInfoResult;

@RunWith(RobolectricTestRunner.class)
public class PadApiTest {

    @Rule
    public final StandIn standIn = new StandIn();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void matchIsLookedUpByItsCode() {
        List<Object> calls = lookUp("2024");
        assertEquals(1, calls.size());
        InitInfoResult result = (InitInfoResult) calls.get(0);
        assertEquals("Spring Quiz Cup", result.getData().getMatch().getTitle());
        assertEquals(1, result.getData().getDevice().getCode());
    }

    @Test
    public void unknownCodeReachesOnErrorOnly() {
        List<Object> calls = lookUp("9999");
        // The whole list is compared, so an onSuccess arriving next to the error would fail the
        // test.
        assertEquals(Collections.singletonList("error 400 No match has this code"), calls);
    }

    /** What reached the callback of one getMatchInfo (results and errors), once the call is over. */
    private List<Object> lookUp(String code) {
        // Synchronized because the callbacks may run on another thread while the test thread polls
        // the list.
        List<Object> calls = Collections.synchronizedList(new ArrayList<>());
        PadApi.getMatchInfo(context, code, "pad-sn-1", new PadApi.ResultCallback<InitInfoResult>() {
            @Override
            public void onSuccess(InitInfoResult result, String raw) {
                calls.add(result);
            }

            @Override
            public void onError(String msg, String errorCode, boolean retriable) {
                calls.add("error " + errorCode + " " + msg);
            }
        });
        // Also waiting for runningCallsCount to reach zero means a second, late callback would
        // already be in the list when the tests check its size.
        StandIn.waitFor("the reply", () -> !calls.isEmpty() && ApiClient.httpClient.dispatcher().runningCallsCount() == 0);
        return calls;
    }
}
