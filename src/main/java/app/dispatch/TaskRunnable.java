/*
 * Packs many small callbacks into one Runnable type: the constructor stores an integer kind with
 * an untyped target and payload, and run() switches on kind, casts both to the types that branch
 * expects and performs its action. Callers must pair each kind with matching target and payload
 * types, because a mismatch surfaces only as a ClassCastException when run() executes. Some
 * branches chain further work: kind 22 posts kind 23 or 24, and the cached-value helper submits a
 * QueuedTask. Kinds with no case of their own, such as 29 from HandlerPoster, fall to the default
 * branch.
 */
package app.dispatch;

import analytics.AnalyticsDispatcher;
import analytics.EventContext;
import analytics.IndexedEvent;

import authcallback.ResultCallback;

import authflow.AuthResponse;

import callbacks.CountersEvent;

import components.DeferredProvider;
import components.LazyCollection;
import components.Registry;

import core.App;

import counters.ExceptionCounters;

import crash.CrashController;
import crash.CrashReporter;

import crashdata.TextLimits;

import delivery.TransportHandle;

import entries.EntryElement;
import entries.EntryState;
import entries.TrackedEntry;

import errors.RequestError;

import eventbus.BusEvent;
import eventbus.Subscriber;

import events.EventName;
import events.TrackEvent;
import events.Tracker;

import executors.MainPoster;

import futures.BaseFuture;

import iam.DataCommand;
import iam.MessageProcessor;
import iam.MessageWindow;
import iam.ValuesCommand;

import inject.ProviderHandler;
import inject.ValueProvider;

import kotlin.jvm.internal.Intrinsics;

import listeners.StateListener;

import logging.Logger;

import media.FrameSize;
import media.MediaFormat;
import media.MediaTimeline;
import media.PeriodInfo;

import messaging.MessagingModule;

import player.DecoderReuseInfo;
import player.FrameSizeEvent;
import player.InfoUpdate;
import player.PlaybackLoop;
import player.PlaybackState;
import player.PlayerCore;
import player.PlayerFailure;
import player.PlaylistTimeline;
import player.QueuedMessage;
import player.RendererCallbacks;
import player.RendererCounters;

import refs.Ref;

import relay.Relay;

import reporting.ReportSender;

import request.PendingRequest;

import rules.TraceMatcher;

import runtime.DeliveryRuntime;
import runtime.TransportTarget;

import settings.SettingsSource;

import source.PeriodId;

import store.MetadataStore;

import tasks.TaskHolder;

import threading.ThreadSettings;

import tracking.VisualTracker;

import transport.Urgency;

import util.Diagnostics;
import util.StateMonitor;

import webauth.WebAuthState;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;
import android.view.Window;

import com.auth0.android.provider.AuthenticationActivity;
import com.auth0.android.request.internal.a_2;
import com.google.android.gms.internal.measurement.u1_2;

import id.flutter.flutter_background_service.BackgroundService;

import io.flutter.plugins.firebase.crashlytics.FlutterError;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/** Runs one of several small tasks, selected by {@code kind}, on a target with a payload. */
public final class TaskRunnable implements Runnable {
  /**
   * Selects the branch in run(); the meaning of target and payload depends on it.
   */
  public final int kind;
  public final Object target;
  public final Object payload;

  public TaskRunnable(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Fixes the kind to 1, the branch that records a new input format on the poster's player.
   */
  public TaskRunnable(HandlerPoster target, MediaFormat payload, DecoderReuseInfo unused) {
    this.kind = 1;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        {
          HandlerPoster poster = (HandlerPoster) target;
          // Dereferencing the poster throws NullPointerException here if target is null, before
          // any player state changes.
          poster.getClass();
          PlayerCore player = poster.owner.player;
          FrameSize source = (FrameSize) payload;
          // The size is stored before event 25 is sent, so listeners that read the player see the
          // new value.
          player.frameSize = source;
          FrameSizeEvent event = new FrameSizeEvent(source);
          player.listeners.sendEvent(25, event);
          return;
        }
      case 1:
        {
          HandlerPoster poster = (HandlerPoster) target;
          poster.getClass();
          RendererCallbacks owner = poster.owner;
          MediaFormat params = (MediaFormat) payload;
          PlayerCore player = owner.player;
          // The format is recorded first, then analytics event 1017 is dispatched in the current
          // context.
          player.inputFormat = params;
          AnalyticsDispatcher listeners = player.analytics;
          listeners.dispatch(listeners.currentContext(), 1017, new IndexedEvent(12));
          return;
        }
      case 2:
        {
          HandlerPoster poster = (HandlerPoster) target;
          RendererCounters update = (RendererCounters) payload;
          poster.getClass();
          synchronized (update) {}
          RendererCallbacks owner = poster.owner;
          PlayerCore player = owner.player;
          AnalyticsDispatcher listeners = player.analytics;
          // The event context comes from the tracker's reading period rather than the current
          // context used by kind 1.
          EventContext eventTime = listeners.contextFor(listeners.tracker.readingPeriod);
          listeners.dispatch(eventTime, 1020, new CountersEvent(eventTime, update, 25));
          // Cleared after dispatch, so a later kind 1 task must record the format again.
          player.inputFormat = null;
          return;
        }
      case 3:
        {
          MessagingModule this$0 = (MessagingModule) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          TrackEvent event = (TrackEvent) payload;
          Intrinsics.checkNotNullParameter(event, "$event");
          MessageProcessor processor = this$0.processor;
          if (processor == null) {
            // An uninitialized processor throws here. With no current window, the values are
            // silently ignored.
            Intrinsics.throwUninitializedPropertyAccessException("processor");
            throw null;
          }
          JSONObject values = event.values;
          Intrinsics.checkNotNullParameter(values, "values");
          MessageWindow iam = processor.currentView();
          if (iam != null) iam.handleValues(values);
          return;
        }
      case 4:
        {
          MessageProcessor this$0 = (MessageProcessor) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          Activity activity = (Activity) payload;
          Intrinsics.checkNotNullParameter(activity, "$activity");
          StringBuilder sb = new StringBuilder("onActivityResumed: visible? ");
          MessageWindow iam = this$0.currentView();
          sb.append(iam != null ? Boolean.valueOf(iam.getVisible()) : null);
          Logger.debug("Karte.IAMProcessor", sb.toString(), null);
          // Kept only as a weak reference, so the processor does not hold the resumed activity
          // alive; it is set before attach so the window attaches to this activity.
          this$0.activityRef = new WeakReference(activity);
          MessageWindow iam2 = this$0.currentView();
          // Reattaches only when a window exists and is currently visible; otherwise the resume is
          // just logged.
          if (iam2 != null && iam2.getVisible()) {
            this$0.attach(activity);
          }
          return;
        }
      case 5:
        {
          MessageWindow this$0 = (MessageWindow) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          String data = (String) payload;
          Intrinsics.checkNotNullParameter(data, "$data");
          // Only queues the command on the window; nothing here executes it.
          this$0.commands.add(new DataCommand(data));
          return;
        }
      case 6:
        {
          MessageWindow this$0 = (MessageWindow) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          JSONObject values = (JSONObject) payload;
          Intrinsics.checkNotNullParameter(values, "$values");
          this$0.commands.add(new ValuesCommand(values));
          return;
        }
      case 7:
        {
          DeferredProvider deferred = (DeferredProvider) target;
          ValueProvider provider = (ValueProvider) payload;
          // A second call finds the delegate already replaced and throws IllegalStateException.
          if (deferred.delegate != DeferredProvider.UNSET) {
            throw new IllegalStateException("provide() can be called only once.");
          }
          ProviderHandler handler;
          // The handler is taken and cleared under the lock but invoked after release, so
          // onAvailable runs without holding the deferred's monitor.
          synchronized (deferred) {
            handler = deferred.handler;
            deferred.handler = null;
            deferred.delegate = provider;
          }
          handler.onAvailable(provider);
          return;
        }
      case 8:
        {
          LazyCollection collection = (LazyCollection) target;
          ValueProvider provider = (ValueProvider) payload;
          synchronized (collection) {
            // A null values list means the collection is not materialized yet, so the provider is
            // kept for later; otherwise its value is fetched at once. The lock keeps both paths
            // consistent with each other.
            if (collection.values == null) {
              collection.providers.add(provider);
            } else {
              collection.values.add(provider.get());
            }
          }
          return;
        }
      case 9:
        {
          Map.Entry entry = (Map.Entry) target;
          ((Subscriber) entry.getKey()).handle((BusEvent) payload);
          return;
        }
      case 10:
        {
          ThreadSettings settings = (ThreadSettings) target;
          // Both settings apply to the current thread and stay in effect after the wrapped
          // runnable returns. A null policy leaves the existing StrictMode policy unchanged.
          android.os.Process.setThreadPriority(settings.priority);
          StrictMode.ThreadPolicy threadPolicy = settings.policy;
          if (threadPolicy != null) StrictMode.setThreadPolicy(threadPolicy);
          ((Runnable) payload).run();
          return;
        }
      case 11:
        {
          Callable callable = (Callable) target;
          TaskHolder holder = (TaskHolder) payload;
          BaseFuture task = holder.future;
          try {
            // Any Exception completes the future exceptionally; an Error is not caught and
            // propagates instead.
            task.set(callable.call());
          } catch (Exception e) {
            task.setException(e);
          }
          return;
        }
      case 12:
        {
          Relay relay = (Relay) target;
          relay.next.accept(payload);
          return;
        }
      case 13:
        {
          CrashController controller = (CrashController) target;
          // The payload names the flag, which is always set to false.
          controller.setFlag((String) payload, Boolean.FALSE);
          return;
        }
      case 14:
        {
          CrashReporter reporter = (CrashReporter) target;
          CrashController controller = reporter.controller;
          ExceptionCounters counters = reporter.counters;
          // Both counters are written as internal keys before the exception is handled, so the
          // report carries the current counts.
          String num = Integer.toString(counters.recorded.get());
          controller.setInternalKey("com.crashlytics.on-demand.recorded-exceptions", num);
          num = Integer.toString(counters.dropped.get());
          controller.setInternalKey("com.crashlytics.on-demand.dropped-exceptions", num);
          Thread currentThread = Thread.currentThread();
          SettingsSource provider = controller.settingsProvider;
          // Without a settings provider, only a warning is logged and the FlutterError payload is
          // not handled.
          if (provider == null) {
            Log.w("FirebaseCrashlytics", "settingsProvider not set", null);
          } else {
            controller.handleException(provider, currentThread, (FlutterError) payload, true);
          }
          return;
        }
      case 15:
        updateCachedValue();
        return;
      case 16:
        {
          TrackedEntry entry = (TrackedEntry) target;
          entry.getClass();
          EntryState state = (EntryState) payload;
          // Order matters: the state's action runs, then the entry adopts the state, then onChange
          // fires, so listeners observe the new state.
          state.apply.run();
          entry.state = state;
          entry.onChange.run();
          return;
        }
      case 17:
        refreshEntries();
        return;
      case 18:
        {
          MetadataStore store = (MetadataStore) target;
          // Writes the whole payload list under the store's key.
          store.persistence.writeEntries(store.key, (List) payload);
          return;
        }
      case 19:
        {
          Ref ref = (Ref) target;
          AuthResponse response = (AuthResponse) payload;
          Activity activity = (AuthenticationActivity) ref.value;
          activity.getClass();
          u1_2 callback = WebAuthState.callback;
          // Throws if no callback is registered, in which case the activity is not finished.
          Intrinsics.checkNotNull(callback);
          // The response reaches the callback before the activity finishes.
          callback.g(response);
          activity.finish();
          return;
        }
      case 20:
        {
          ReportSender sender = (ReportSender) target;
          sender.getClass();
          // Upload failures are ignored; the latch is released either way.
          try {
            TransportHandle transport = sender.transport;
            TransportTarget context = transport.context.withUrgency(Urgency.HIGHEST);
            // Requests an upload at the highest urgency for the sender's transport context.
            DeliveryRuntime.getInstance().uploader.upload(context, 1);
          } catch (Exception e) {
          }
          ((CountDownLatch) payload).countDown();
          return;
        }
      case 21:
        handleTraceEvents();
        return;
      case 22:
        {
          PendingRequest this$0 = (PendingRequest) target;
          Intrinsics.checkNotNullParameter(this$0, "this$0");
          a_2 switcher = this$0.switcher;
          ResultCallback callback = (ResultCallback) payload;
          try {
            // The request runs on the current thread; its result or RequestError is posted back as
            // kind 23 or 24 through the switcher's r field, cast to MainPoster. Any other
            // exception propagates, and the callback is never called.
            Object result = this$0.execute();
            TaskRunnable task = new TaskRunnable(23, callback, result);
            ((MainPoster) switcher.r).post(task);
          } catch (RequestError error) {
            TaskRunnable task = new TaskRunnable(24, callback, error);
            ((MainPoster) switcher.r).post(task);
          }
          return;
        }
      case 23:
        {
          ResultCallback callback = (ResultCallback) target;
          Intrinsics.checkNotNullParameter(callback, "$callback");
          callback.onSuccess(payload);
          return;
        }
      case 24:
        {
          ResultCallback callback = (ResultCallback) target;
          Intrinsics.checkNotNullParameter(callback, "$callback");
          RequestError error = (RequestError) payload;
          Intrinsics.checkNotNullParameter(error, "$uError");
          callback.onFailure(error);
          return;
        }
      case 25:
        {
          StateMonitor monitor = (StateMonitor) target;
          // The state is read when the task runs, not when it was posted.
          int state = monitor.currentState();
          StateListener listener = (StateListener) payload;
          listener.onStateChanged(state);
          return;
        }
      case 26:
        {
          PlayerCore player = (PlayerCore) target;
          InfoUpdate update = (InfoUpdate) payload;
          boolean discontinuity = true;
          // Updates are batched: with 3 pending acks, an update carrying 2 leaves 1 and applies
          // nothing; the next update carrying 1 reaches 0 and applies its state.
          int remaining = player.pendingAcks -= update.acks;
          // The reason and flag persist across batched updates, so a discontinuity reported by an
          // earlier update is still applied when the last ack arrives.
          if (update.hasDiscontinuity) {
            player.discontinuityReason = update.discontinuityReason;
            player.pendingDiscontinuity = true;
          }
          if (remaining == 0) {
            MediaTimeline timeline = update.state.timeline;
            // Moving from a non-empty to an empty timeline resets the masking index to -1 and the
            // masking position to 0.
            if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
              player.maskingIndex = -1;
              player.maskingPositionMs = 0L;
            }
            if (!timeline.isEmpty()) {
              List<MediaTimeline> timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
              // A non-empty timeline must be a PlaylistTimeline with one child per source holder;
              // each holder then receives its child by index.
              Diagnostics.checkState(timelines.size() == player.sourceHolders.size());
              for (int i = 0; i < timelines.size(); i++) {
                player.sourceHolders.get(i).timeline = timelines.get(i);
              }
            }
            // -9223372036854775807L marks an unset position.
            long positionUs;
            if (player.pendingDiscontinuity) {
              // No discontinuity is reported when the period is unchanged and the start equals the
              // current position.
              if (update.state.periodId.equals(player.playbackState.periodId)
                  && update.state.discontinuityStartUs == player.playbackState.positionUs) {
                discontinuity = false;
              }
              if (discontinuity) {
                // For a non-ad period in a non-empty timeline, the window offset is added, e.g. a
                // start of 2000000 with an offset of 500000 gives 2500000; otherwise the raw start
                // is used.
                if (!timeline.isEmpty() && !update.state.periodId.isAd()) {
                  PlaybackState state = update.state;
                  PeriodId periodId = state.periodId;
                  long startUs = state.discontinuityStartUs;
                  Object uid = periodId.uid;
                  PeriodInfo period = player.period;
                  timeline.getPeriod(uid, period);
                  positionUs = startUs + period.windowOffsetUs;
                } else {
                  positionUs = update.state.discontinuityStartUs;
                }
              } else {
                positionUs = -9223372036854775807L;
              }
            } else {
              positionUs = -9223372036854775807L;
              discontinuity = false;
            }
            // The flag is cleared before applyState so that a re-entrant update does not see a
            // stale discontinuity.
            player.pendingDiscontinuity = false;
            player.applyState(update.state, 1, discontinuity, player.discontinuityReason, positionUs, -1);
          }
          return;
        }
      case 27:
        deliverMessage();
        return;
      case 28:
        BackgroundService.a((BackgroundService) target, (JSONObject) payload);
        return;
      default:
        {
          // Reached by kind 29 from HandlerPoster.postUpdate and by any kind without a case;
          // dispatches event 1013 in the reading-period context.
          HandlerPoster poster = (HandlerPoster) target;
          RendererCounters update = (RendererCounters) payload;
          poster.getClass();
          synchronized (update) {}
          RendererCallbacks owner = poster.owner;
          AnalyticsDispatcher listeners = owner.player.analytics;
          listeners.dispatch(listeners.contextFor(listeners.tracker.readingPeriod), 1013, new IndexedEvent(10));
          return;
        }
    }
  }

  private final void updateCachedValue() {
    CrashReporter reporter = (CrashReporter) target;
    String value = (String) payload;
    MetadataStore store = reporter.controller.metadata;
    store.getClass();
    // The value is sanitized with a limit of 1024 before comparison, so two inputs that sanitize
    // alike count as unchanged.
    String sanitized = TextLimits.sanitize(value, 1024);
    synchronized (store.valueRef) {
      String current = store.valueRef.getReference();
      // Null-safe equality: an unchanged value returns early and schedules no background write.
      if (sanitized == null ? current == null : sanitized.equals(current)) {
        return;
      }
      // Stores the new value with the flag true under the lock, then submits QueuedTask kind 5 to
      // the background worker after the lock is released.
      store.valueRef.set(sanitized, true);
    }
    store.workers.background.submit(new QueuedTask(store, 5));
  }

  private final void refreshEntries() {
    Registry registry = (Registry) target;
    TrackedEntry entry = (TrackedEntry) payload;
    synchronized (registry) {
      // The snapshot is taken before the entry is added, so a newly activated entry is refreshed
      // once by the explicit call, while one already active is refreshed again in the loop. The
      // loop iterates a copy, so changes refresh makes to the active set do not affect iteration.
      HashSet<TrackedEntry> snapshot = new HashSet<>(registry.active);
      registry.pending.remove(entry);
      registry.active.add(entry);
      EntryState state = entry.state;
      Ref owner;
      // The id mapping is dropped when the entry has no state or owner, or when its owner element
      // is not retained; a null id leaves byId untouched.
      if (state == null || (owner = state.owner) == null || !((EntryElement) owner.value).isRetained()) {
        EntryState current = entry.state;
        if ((current != null ? current.getId() : null) != null) {
          EntryState latest = entry.state;
          registry.byId.remove(latest != null ? latest.getId() : null);
        }
      }
      registry.refresh(entry);
      for (TrackedEntry other : snapshot) {
        registry.refresh(other);
      }
    }
  }

  private final void handleTraceEvents() {
    // Unlike the other branches, target holds the trace JSON and payload holds the tracker.
    JSONObject trace = (JSONObject) target;
    VisualTracker tracker = (VisualTracker) payload;
    Intrinsics.checkNotNullParameter(tracker, "this$0");
    Logger.debug("Karte.VT", "Handling trace: " + trace, null);
    ArrayList<JSONObject> events;
    try {
      // The class-level lock serializes matching across all trackers.
      synchronized (TraceMatcher.class) {
        TraceMatcher matcher = tracker.matcher;
        Intrinsics.checkNotNull(matcher);
        Reference activityRef = tracker.activityRef;
        Window window;
        Activity activity;
        // The window is null when no activity reference exists or its activity has been collected;
        // the matcher then receives null.
        if (activityRef != null && (activity = (Activity) activityRef.get()) != null) {
          window = activity.getWindow();
        } else {
          window = null;
        }
        events = matcher.match(trace, window);
      }
    } catch (Exception e) {
      Logger.warn("Karte.VT", "Failed to check VT event.", e);
      // Any failure during matching, including a null matcher, logs a warning and sends nothing.
      return;
    }
    for (JSONObject event : events) {
      try {
        // Each match needs event_name and values; if one is malformed, the error is logged and the
        // remaining events are still sent.
        String name = event.getString("event_name");
        JSONObject values = event.getJSONObject("values");
        Intrinsics.checkNotNullParameter(name, "name");
        TrackEvent trackEvent = new TrackEvent(new EventName(name), values, null, null);
        Tracker sink = App.instance.tracker;
        // With no app tracker, matched events are silently dropped.
        if (sink != null) {
          sink.track(trackEvent, null, null);
        }
      } catch (Exception e) {
        Logger.error("Karte.VT", "Failed to send VT event.", e);
      }
    }
  }

  private final void deliverMessage() {
    QueuedMessage message = (QueuedMessage) payload;
    ((PlaybackLoop) target).getClass();
    try {
      synchronized (message) {
        // A cancelled message returns without being marked processed.
        if (message.cancelled) {
          return;
        }
      }
      try {
        // The handler runs outside the message lock.
        message.target.handleMessage(message.type, message.payload);
      } finally {
        // Marked processed in finally, so it is marked even when the handler throws.
        message.markProcessed(true);
      }
      return;
    } catch (PlayerFailure e) {
      Diagnostics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
      // A PlayerFailure is logged and rethrown unchecked, so it escapes run().
      throw new RuntimeException(e);
    }
  }
}
