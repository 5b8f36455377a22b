/*
 * Robolectric tests that run TaskRunnable against component targets: deferred and lazy providers,
 * bus subscribers, thread settings, state monitors, a background service, settable tasks, relay
 * chains and a tracked-entry registry. Each test records what the callbacks receive in a shared
 * list and checks the contents and their order.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import components.*;
import entries.*;
import eventbus.BusEvent;
import eventbus.Subscriber;
import id.flutter.flutter_background_service.BackgroundService;
import inject.ValueProvider;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import listeners.StateListener;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import refs.Ref;
import relay.Relay;
import tasks.TaskHolder;
import threading.ThreadSettings;
import util.StateMonitor;

@RunWith(RobolectricTestRunner.class)
public class ComponentTasksTest {
  private final List<Object> got = new ArrayList<>();
  /**
   * Kept as a field so the entry's own lambdas can read its state; a local variable cannot be
   * referenced inside its own initializer.
   */
  private TrackedEntry entry;

  @Test
  public void providerIsSetOnceAndCollectionResolvesOnlyOnceValuesExist() {
    DeferredProvider deferred = new DeferredProvider();
    deferred.handler = got::add;
    ValueProvider provider = () -> "value";
    new TaskRunnable(7, deferred, provider).run();
    assertSame(provider, deferred.delegate);
    assertEquals(List.of(provider), got);
    // Setting a second provider on the same deferred target is expected to fail with
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new TaskRunnable(7, deferred, provider).run());
    LazyCollection collection = new LazyCollection();
    // The values set is still null, so the provider is expected to be kept among the providers.
    new TaskRunnable(8, collection, provider).run();
    assertEquals(Set.of(provider), collection.providers);
    collection.values = new HashSet<>();
    // Once values exists, the new provider's value is expected in values and the provider is not
    // kept, so exactly one provider remains.
    new TaskRunnable(8, collection, (ValueProvider) () -> "other").run();
    assertEquals(Set.of("other"), collection.values);
    assertEquals(1, collection.providers.size());
  }

  @Test
  public void busEventThreadSettingsStateAndServiceDataReachTheirTargets() {
    BusEvent event = new BusEvent();
    // The target is an entry from a subscriber to a subscription, and the event is expected to
    // reach that subscriber.
    new TaskRunnable(9, Map.entry((Subscriber) got::add, "subscription"), event).run();
    Runnable body = () -> got.add(Process.getThreadPriority(Process.myTid()));
    // The body records the thread priority it sees, which the test expects to be the background
    // priority.
    new TaskRunnable(10, new ThreadSettings(Process.THREAD_PRIORITY_BACKGROUND, null), body).run();
    StateMonitor monitor = new StateMonitor();
    // This is posted first but runs only at idle, after the state has become 3, so the listener is
    // expected to see 3 rather than 0.
    new Handler(Looper.getMainLooper()).post(new TaskRunnable(25, monitor, (StateListener) got::add));
    monitor.state = 3;
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(event, Process.THREAD_PRIORITY_BACKGROUND, 3), got);
    BackgroundService service = new BackgroundService();
    JSONObject data = new JSONObject();
    // The service is expected to record the data object itself.
    new TaskRunnable(28, service, data).run();
    assertEquals(List.of(data), service.received);
  }

  @Test
  public void callableCompletesOrFailsItsTask() throws Exception {
    TaskHolder holder = new TaskHolder();
    // The callable's result is expected to complete the holder's future.
    new TaskRunnable(11, (Callable<Object>) () -> "done", holder).run();
    assertEquals("done", holder.future.get());
    Exception error = new Exception();
    TaskHolder failed = new TaskHolder();
    new TaskRunnable(11, (Callable<Object>) () -> { throw error; }, failed).run();
    // A thrown exception is expected to fail the future, and get wraps that same exception in an
    // ExecutionException.
    assertSame(error, assertThrows(ExecutionException.class, failed.future::get).getCause());
  }

  @Test
  public void relayChainHandsValuesOnUnlessTheExecutorDrops() {
    Relay last =
        new Relay(null, null) {
          @Override
          public void accept(Object value) {
            got.add(value);
          }
        };
    // The test expects the executor built with 1 to pass values on and the one built with 0 to
    // drop them.
    SwitchableExecutor direct = new SwitchableExecutor(1);
    // Two relays hand the value on in turn before the last relay records it.
    new Relay(new Relay(last, direct), direct).accept("passed");
    new Relay(last, new SwitchableExecutor(0)).accept("dropped");
    assertEquals(List.of("passed"), got);
  }

  @Test
  public void trackedEntryAppliesThenStoresAndRegistryActivatesAndRefreshes() {
    Ref owner = new Ref();
    owner.value = (EntryElement) () -> false;
    entry = new TrackedEntry(() -> got.add("change " + entry.state.getId()));
    // The apply action is expected to see a null state and the change callback then to see id, so
    // the state is applied, then stored, then announced.
    new TaskRunnable(16, entry, new EntryState(() -> got.add("apply " + entry.state), owner, "id"))
        .run();
    assertEquals(List.of("apply null", "change id"), got);
    Registry registry = new Registry();
    TrackedEntry earlier = new TrackedEntry(() -> got.add("earlier"));
    registry.active.add(earlier);
    registry.pending.add(entry);
    registry.byId.put("id", entry);
    got.clear();
    // Activation is expected to move the entry from pending to active and drop its id mapping,
    // firing the entry's change callback and then the earlier entry's callback.
    new TaskRunnable(17, registry, entry).run();
    assertEquals(Set.of(earlier, entry), registry.active);
    assertTrue(registry.pending.isEmpty() && registry.byId.isEmpty());
    assertEquals(List.of("change id", "earlier"), got);
    // Once the owner's element reports it is retained, activation is expected to keep the id
    // mapping.
    owner.value = (EntryElement) () -> true;
    registry.byId.put("id", entry);
    new TaskRunnable(17, registry, entry).run();
    assertSame(entry, registry.byId.get("id"));
  }
}
