/*
 * Robolectric tests that run TaskRunnable with different integer selectors and check where each
 * task's arguments end up: message windows, a processor's activity, the tracker queue, a sign-in
 * callback and a request callback. Tasks posted to the main looper run only when the test idles
 * it, which lets the tests check delivery order. Static state changed by a test is reset after
 * each test.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import authcallback.ResultCallback;
import authflow.AuthResponse;
import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.request.internal.a_2;
import core.App;
import errors.RequestError;
import events.EventName;
import events.TrackEvent;
import events.Tracker;
import executors.MainPoster;
import iam.*;
import java.util.ArrayList;
import java.util.List;
import kotlin.UninitializedPropertyAccessException;
import messaging.MessagingModule;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import refs.Ref;
import request.PendingRequest;
import rules.TraceMatcher;
import tracking.VisualTracker;
import webauth.WebAuthState;

@RunWith(RobolectricTestRunner.class)
public class AppTasksTest {
  /**
   * Collects what the callbacks receive, in order, for the assertions.
   */
  private final List<Object> got = new ArrayList<>();

  @After
  public void resetStatics() {
    // App.instance and WebAuthState.callback are static, so without this reset one test's tracker
    // or callback would carry over into the next test.
    App.instance.tracker = null;
    WebAuthState.callback = null;
  }

  @Test
  public void messageValuesAndDataReachTheCurrentView() {
    MessagingModule module = new MessagingModule();
    JSONObject values = new JSONObject();
    TrackEvent event = new TrackEvent(new EventName("e"), values, null, null);
    // With no processor set, the task is expected to fail rather than skip quietly.
    assertThrows(UninitializedPropertyAccessException.class, () -> new TaskRunnable(3, module, event).run());
    module.processor = new MessageProcessor();
    // With a processor but no view, the task is expected to do nothing and not throw.
    new TaskRunnable(3, module, event).run();
    MessageWindow window = module.processor.view = new MessageWindow();
    new TaskRunnable(3, module, event).run();
    // Nothing has arrived yet, because handleValues posts its work to the main looper.
    assertTrue(window.commands.isEmpty());
    // Running the queued main-thread tasks is expected to add a ValuesCommand that holds the very
    // same values object.
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(values, ((ValuesCommand) window.commands.get(0)).values);
    // The data command is checked right away, so this task is expected to add it without posting.
    new TaskRunnable(5, window, "data").run();
    assertEquals("data", ((DataCommand) window.commands.get(1)).data);
  }

  @Test
  public void resumedActivityIsHeldWeaklyAndGetsTheViewOnlyWhenVisible() {
    MessageProcessor processor = new MessageProcessor();
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    // With no view set, only the weak activity reference is expected to be set.
    new TaskRunnable(4, processor, activity).run();
    assertSame(activity, processor.activityRef.get());
    processor.view = new MessageWindow();
    new TaskRunnable(4, processor, activity).run();
    // A view that is not visible is expected not to receive the activity.
    assertNull(processor.view.activity);
    processor.view.visible = true;
    new TaskRunnable(4, processor, activity).run();
    assertSame(activity, processor.view.activity);
  }

  @Test
  public void matchingTraceIsTrackedOnlyWithATrackerAndAFailingMatcherSendsNothing()
      throws Exception {
    VisualTracker tracker = new VisualTracker();
    tracker.matcher = new TraceMatcher();
    tracker.matcher.definitions.add(
        new JSONObject("{\"event_name\": \"tap\", \"trigger\": {\"action\": \"click\"}}"));
    JSONObject trace = new JSONObject("{\"action\": \"click\", \"view\": \"button\"}");
    // No tracker exists yet, so the match must not be queued, and the call is expected not to
    // throw.
    new TaskRunnable(21, trace, tracker).run();
    App.instance.tracker = new Tracker();
    // The scroll trace fails the click trigger, so nothing is queued for it.
    new TaskRunnable(21, new JSONObject("{\"action\": \"scroll\"}"), tracker).run();
    new TaskRunnable(21, trace, tracker).run();
    List<TrackEvent> queue = App.instance.tracker.queue;
    // Only the click matched after the tracker was set is queued, under the definition's name and
    // with the trace object itself as its values.
    assertEquals(1, queue.size());
    assertEquals("tap", queue.get(0).name.value);
    assertSame(trace, queue.get(0).values);
    // A definition without a trigger makes getJSONObject throw partway through match, so the event
    // list is lost. The task is expected to absorb the error and queue nothing, not even the first
    // definition's match.
    tracker.matcher.definitions.add(new JSONObject("{\"event_name\": \"no trigger\"}"));
    new TaskRunnable(21, trace, tracker).run();
    assertEquals(1, queue.size());
  }

  @Test
  public void signInResultReachesTheCallbackAndTheActivityFinishes() {
    Ref ref = new Ref();
    AuthenticationActivity activity =
        Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    ref.value = activity;
    AuthResponse response = new AuthResponse();
    // With no callback set, delivering the response is expected to throw NullPointerException.
    assertThrows(NullPointerException.class, () -> new TaskRunnable(19, ref, response).run());
    WebAuthState.callback = got::add;
    new TaskRunnable(19, ref, response).run();
    // The callback is expected to receive the response once, and the activity is expected to be
    // finishing afterwards.
    assertEquals(List.of(response), got);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void requestResultAndErrorReachTheCallbackThroughTheMainPoster() {
    // Both requests share one switcher built from a MainPoster.
    a_2 switcher = new a_2(new MainPoster());
    RequestError error = new RequestError();
    ResultCallback callback =
        new ResultCallback() {
          @Override
          public void onSuccess(Object result) {
            got.add(result);
          }

          @Override
          public void onFailure(RequestError error) {
            got.add(error);
          }
        };
    PendingRequest succeeding =
        new PendingRequest(switcher) {
          @Override
          public Object execute() {
            return "result";
          }
        };
    PendingRequest failing =
        new PendingRequest(switcher) {
          @Override
          public Object execute() throws RequestError {
            throw error;
          }
        };
    new TaskRunnable(22, succeeding, callback).run();
    new TaskRunnable(22, failing, callback).run();
    // No result is expected before the main looper runs.
    assertTrue(got.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    // Success and failure are expected in the order the tasks ran: first the returned value, then
    // the same thrown error object.
    assertEquals(List.of("result", error), got);
  }
}
