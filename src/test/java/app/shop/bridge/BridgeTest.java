/*
 * Robolectric unit tests that call the app's bridge classes directly, such as TaskRunnable,
 * ListenerAdapter, EventInvoker, BundleObjectFactory and the other VARIANT constants, and check
 * what they pass on to listeners, players, bundles, query builders and activities. Small helpers
 * build minimal timelines and playback infos and push updates through TaskRunnable code 0. Delayed
 * work is checked by advancing the paused main looper's clock.
 */
package app.shop.bridge;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.os.*;
import android.view.*;
import com.belrito.base.activity.*;
import com.belrito.base.fragment.CommonPageFragment;
import com.belrito.base.service.*;
import com.google.android.exoplayer2.*;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.b_2;
import com.google.android.exoplayer2.extractor.ts.r_2;
import com.google.android.gms.cloudmessaging.*;
import com.google.firebase.messaging.FirebaseMessaging;
import graphql.ShopifyId;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import selection.*;
import source.*;
import storefront.*;
import support.NotificationLog;
import video.VideoDimensions;

/**
 * Runs under a bare Application rather than an application class of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeTest {
  /**
   * A minimal timeline whose q returns w and j returns w + 1; the offset sums in
   * timelineAndPlaybackUpdate follow from these.
   */
  static a0_2 timeline(int w) {
    return new a0_2() {
      public int q() { return w; }
      public int j() { return w + 1; }
    };
  }
  /**
   * A dummy playback info with a null selector result, the starting point for the chained with*
   * copies.
   */
  static PlaybackInfo dummy() {
    return PlaybackInfo.createDummy(null);
  }
  /**
   * Builds an info on timeline t with the given period id and discontinuity; the other period
   * arguments are zero or null.
   */
  static PlaybackInfo info(a0_2 t, Period.Id id, long discontinuityUs) {
    return dummy().withTimeline(t).withPeriodInfo(id, 0, 0, discontinuityUs, 0, null, null, null);
  }
  /**
   * Wraps info in a k_2.d_2 with u.d set and runs it once through TaskRunnable code 0 against the
   * player.
   */
  static void update(i_2 player, PlaybackInfo info) {
    k_2.d_2 u = new k_2.d_2(info);
    u.d = true;
    new TaskRunnable(player, u, 0).run();
  }
  /**
   * Moves the main looper's clock forward by ms and runs the tasks that fall due, so delays can be
   * checked to the millisecond.
   */
  static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }
  @Test
  public void playerEvents() {
    // Each invoker passes its state to the listener, so the order of the list records the order of
    // the calls below.
    List<Object> got = new ArrayList<>();
    Player.c l = new Player.c() {
      public void g(int reason) { got.add(reason); }
      public void i0(ExoPlaybackException e) { got.add(e); }
      public void K(TrackGroups g, Selections s) { got.add(g); got.add(s); }
      public void o() { got.add("o"); }
      public void q(Object value) { got.add(value); }
    };
    ExoPlaybackException err = new ExoPlaybackException();
    PlaybackInfo info = dummy().withPlayWhenReady(true, 2).withPlaybackError(err);
    Selections s = new Selections();
    i_2 player = new i_2(info);
    player.B = "B";
    // BasketCallback passes the reason 2 set by withPlayWhenReady, ListenerAdapter passes err, and
    // EventInvoker code 0 passes the dummy's TrackGroups.EMPTY and then s.
    new BasketCallback(info).invoke(l);
    new ListenerAdapter(info).invoke(l);
    new EventInvoker(info, s, 0).invoke(l);
    // VARIANT_0 triggers the listener's o callback with no data, and SearchCallback passes
    // player.B.
    SchemaSpecifier.VARIANT_0.invoke(l);
    new SearchCallback(player).invoke(l);
    AnalyticsListener.a_2 time = new AnalyticsListener.a_2();
    VideoDimensions size = new VideoDimensions(640, 360, 90, 1.5f);
    // EventInvoker code 1 calls a0 with the whole size, then calls c with the time and the size
    // split into 640, 360, 90 and 1.5.
    new EventInvoker(time, size, 1).invoke(new AnalyticsListener() {
      public void a0(AnalyticsListener.a_2 t, VideoDimensions d) { got.add(d); }
      public void c(AnalyticsListener.a_2 t, int w, int h, int r, float p) { got.addAll(asList(t, w, h, r, p)); }
    });
    assertEquals(asList(2, err, TrackGroups.EMPTY, s, "o", "B", size, time, 640, 360, 90, 1.5f), got);
  }
  @Test
  public void playbackInfoCopiers() {
    SelectorResult sel = new SelectorResult();
    PlaybackInfo d = PlaybackInfo.createDummy(sel);
    // The dummy's timeline answers r() with true, its period id and loading period id are the same
    // object, and its playbackState is 1.
    assertTrue(d.timeline.r() && d.periodId == d.loadingPeriodId && d.playbackState == 1);
    Period.Id id = new Period.Id("p");
    a0_2 tl = timeline(1);
    t_2 par = new t_2();
    ExoPlaybackException err = new ExoPlaybackException();
    List meta = new ArrayList();
    TrackGroups tg = new TrackGroups();
    // Set on the original before copying; the 9 has to survive every with* call that does not name
    // it.
    d.bufferedPositionUs = 9;
    PlaybackInfo p = d.withTimeline(tl).withPlaybackState(3).withPlaybackError(err).withPlaybackParameters(par)
        .withPlayWhenReady(true, 1).withSleepingForOffload(true).withLoadingPeriodId(id)
        .withPeriodInfo(new Period.Id("q"), 5, 6, 7, 8, tg, sel, meta);
    // withPeriodInfo(id, 5, 6, 7, 8, ...) gives positionUs 5 and discontinuityPositionUs 7; the 6
    // and 8 are not checked here.
    assertEquals(asList(tl, 3, err, par, true, 1, true, id, new Period.Id("q"), tg, sel, meta, 5L, 7L, 9L),
        asList(p.timeline, p.playbackState, p.playbackError, p.playbackParameters, p.playWhenReady,
            p.playWhenReadyChangeReason, p.sleepingForOffload, p.loadingPeriodId, p.periodId, p.trackGroups,
            p.trackSelectorResult, p.staticMetadata, p.positionUs, p.discontinuityPositionUs, p.bufferedPositionUs));
  }
  @Test
  public void timelineAndPlaybackUpdate() {
    List<MediaSourceHolder> hs = asList(new MediaSourceHolder("a", timeline(2)),
        new MediaSourceHolder("b", timeline(1)), new MediaSourceHolder("c", timeline(3)));
    // The q values 2, 1 and 3 give windowOffsets 0, 2, 3 and a total of 6; the j values 3, 2 and 4
    // give periodOffsets 0, 3, 5 and a total of 9.
    ConcatenatedTimeline ct = new ConcatenatedTimeline(hs, null);
    assertArrayEquals(new int[] {0, 2, 3}, ct.windowOffsets);
    assertArrayEquals(new int[] {0, 3, 5}, ct.periodOffsets);
    // Window 1 lies in child 0, which covers windows 0 and 1; window 2 starts child 1, period 5
    // starts child 2, and an unknown uid gives -1.
    assertEquals(asList(6, 9, 2, -1, 0, 1, 2), asList(ct.q(), ct.j(), ct.getChildIndexByChildUid("c"), ct.getChildIndexByChildUid("x"),
        ct.getChildIndexByWindowIndex(1), ct.getChildIndexByWindowIndex(2), ct.getChildIndexByPeriodIndex(5)));
    i_2 p = new i_2(dummy());
    // The player's holders repeat the uids with null timelines, and the update fills them in.
    for (MediaSourceHolder h : hs) p.l.add(new MediaSourceHolder(h.uid, null));
    p.w = 2;
    k_2.d_2 u = new k_2.d_2(info(ct, new Period.Id("p"), 5000));
    u.c = 1;
    u.d = u.f = true;
    u.e = 4;
    u.g = 3;
    TaskRunnable task = new TaskRunnable(p, u, 0);
    // On the first run the task sets p.y and p.E does not yet equal u.b.
    task.run();
    assertTrue(p.y && p.E != u.b);
    // On the second run p.y is cleared, p.w drops from 2 to 0, p.x and p.z take u.e's 4 and u.g's
    // 3, p.E becomes u.b, and the 5000 passed as discontinuityUs comes out as 5 ms.
    task.run();
    assertEquals(asList(0, 4, 3, false, u.b, true, 5L), asList(p.w, p.x, p.z, p.y, p.E, p.discontinuity, p.discontinuityPositionMs));
    // After the update, holder 2 of the player shares its b with the timeline's third holder.
    assertSame(hs.get(2).b, p.l.get(2).b);
  }
  @Test
  public void adPeriodOrEmptyTimelineKeepsRawPosition() {
    MediaSourceHolder h = new MediaSourceHolder("a", timeline(1));
    a0_2 ct = new ConcatenatedTimeline(asList(h), null);
    i_2 p = new i_2(info(ct, new Period.Id("p"), 0));
    p.l.add(h);
    p.F = 2;
    p.G = 7;
    // With a two-argument period id, 5000 stays 5000 instead of becoming 5.
    update(p, info(ct, new Period.Id("p", 0), 5000));
    assertEquals(5000, p.discontinuityPositionMs);
    // The a0_2.a timeline also keeps 6000 unchanged, and it resets p.F from 2 to -1 and p.G from 7
    // to 0.
    update(p, info(a0_2.a, new Period.Id("p"), 6000));
    assertEquals(asList(6000L, -1, 0L), asList(p.discontinuityPositionMs, p.F, p.G));
  }
  @Test(expected = IllegalStateException.class)
  public void childTimelinesMustMatchHolders() {
    i_2 p = new i_2(dummy());
    p.l.add(new MediaSourceHolder("a", null));
    // One holder on the player against a two-child timeline must throw IllegalStateException.
    update(p, info(new ConcatenatedTimeline(asList(new MediaSourceHolder("a", timeline(1)),
        new MediaSourceHolder("b", timeline(1))), null), new Period.Id("p"), 0));
  }
  @Test
  public void bundles() {
    Bundle b = new Bundle();
    // The keys come from z_2.a; an int of 3 with both flags set reads back as rated and
    // isThumbsUp.
    b.putInt(z_2.a(0), 3);
    b.putBoolean(z_2.a(1), true);
    b.putBoolean(z_2.a(2), true);
    z_2 r = (z_2) BundleObjectFactory.VARIANT_0.e(b);
    assertTrue(r.rated && r.isThumbsUp);
    b = new Bundle();
    // A format bundle with id f1, listed under key 0 of g, becomes a FormatGroup with one format;
    // VARIANT_5 on an empty bundle gives zero formats.
    b.putString("0", "f1");
    Bundle g = new Bundle();
    g.putParcelableArrayList("0", new ArrayList<>(asList(b)));
    assertEquals("f1", ((FormatGroup) BundleObjectFactory.VARIANT_1.e(g)).formats[0].id);
    assertEquals(0, ((FormatGroup) BundleObjectFactory.VARIANT_5.e(new Bundle())).formats.length);
    g = new Bundle();
    // Only keys 0, 1 and 3 are filled, so periodIndex and contentPositionMs take the defaults
    // asserted below, and mediaItem is read from the f1 bundle.
    g.putInt(Player.f_2.a(0), 4);
    g.putBundle(Player.f_2.a(1), b);
    g.putLong(Player.f_2.a(3), 1200);
    Player.f_2 pos = (Player.f_2) TaggedCallback.VARIANT_1.e(g);
    assertEquals(asList(4, "f1", -1, 1200L, -9223372036854775807L),
        asList(pos.windowIndex, pos.mediaItem.mediaId, pos.periodIndex, pos.positionMs, pos.contentPositionMs));
  }
  @Test
  public void checkArgumentFailures() {
    Bundle b = new Bundle();
    b.putInt(z_2.a(0), 2);
    // The same key holding 2 instead of 3 is rejected, and so is TimeRange(0, -1).
    assertThrows(IllegalArgumentException.class, () -> BundleObjectFactory.VARIANT_0.e(b));
    assertThrows(IllegalArgumentException.class, () -> new TimeRange(0, -1));
  }
  @Test
  public void taskRunnableHandsResultsOn() {
    b_2 drm = new b_2();
    Object req = new Object(), res = new Object();
    // Code 1 copies the request and response pair into the b_2; code 3 passes a Success's data to
    // a QueryCallback with ok true.
    new TaskRunnable(new b_2.a_2(req, res), drm, 1).run();
    assertTrue(drm.request == req && drm.response == res);
    Object[] got = {null};
    new TaskRunnable((QueryCallback) (ok, d) -> got[0] = ok ? d : null, new GraphResult.Success(req), 3).run();
    assertSame(req, got[0]);
  }
  @Test
  public void queryText() {
    Schema.CartDiscountAllocationQuery dq = new Schema.CartDiscountAllocationQuery(new StringBuilder());
    BundleObjectFactory.VARIANT_2.appendDiscountFields(dq);
    // The fields come out comma-separated in the exact order the builder appends them, with one
    // inline fragment for each allocation type.
    assertEquals("discountedAmount{amount,currencyCode},...on CartCustomDiscountAllocation{targetType,title,"
        + "discountedAmount{amount,currencyCode}},...on CartCodeDiscountAllocation{targetType,code,"
        + "discountedAmount{currencyCode,amount}},...on CartAutomaticDiscountAllocation{targetType,title}",
        dq.builder.toString());
    Schema.CustomerQuery cq = new Schema.CustomerQuery(new StringBuilder());
    SchemaSpecifier.VARIANT_1.define(cq);
    Schema.ProductQuery pq = new Schema.ProductQuery(new StringBuilder());
    SchemaSpecifier.VARIANT_2.define(pq);
    assertEquals("id,firstName,lastName,phone,email title,vendor", cq.builder + " " + pq.builder);
    Schema.QueryRootQuery q = new Schema.QueryRootQuery(new StringBuilder());
    // Ids are quoted and a quote inside an id is escaped, so the id b" is written as "b\"" in the
    // query.
    new SearchCallback(asList(new ShopifyId("a"), new ShopifyId("b\""))).define(q);
    assertEquals("nodes(ids:[\"a\",\"b\\\"\"]){...on Page{id,title,handle,body}}", q.builder.toString());
  }
  @Test
  public void basketShowsCartAgain() {
    CommonBasketActivity a = Robolectric.buildActivity(CommonBasketActivity.class).setup().get();
    io.realm.m0_2.U().insert(new com.belrito.base.model.CartItem("p", "v1", 2));
    new BasketCallback(a).onStatus(false);
    assertEquals("2 x v1\n", a.cart.getText().toString());
  }
  @Test
  public void searchFilterRefreshesLater() {
    CommonSearchFilterActivity a = Robolectric.buildActivity(CommonSearchFilterActivity.class).setup().get();
    // Together these two calls schedule two refreshes, due at 100 ms and 150 ms on the looper
    // clock; nothing runs at 99 ms.
    new SearchCallback(a).onComplete(true);
    TaggedCallback.VARIANT_2.onComplete(false);
    idle(99);
    assertEquals(0, a.filterRefreshCount);
    idle(1);
    assertEquals(1, a.filterRefreshCount);
    idle(50);
    assertEquals(2, a.filterRefreshCount);
  }
  @Test
  public void webViewScrollHidesAndShowsBar() {
    CommonPageFragment f = new CommonPageFragment();
    f.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
    // Scrolling down hides the bar at once and sets it GONE after animationDuration; scrolling
    // back to the top with back history shows it again at once.
    f.webView.scrollTo(0, 100);
    assertTrue(f.isBarHidden);
    idle(f.animationDuration);
    assertEquals(View.GONE, f.bottomBar.getVisibility());
    shadowOf(f.webView).setCanGoBack(true);
    f.webView.scrollTo(0, 0);
    assertTrue(f.bottomBar.getVisibility() == View.VISIBLE && !f.isBarHidden);
  }
  @Test
  public void collectionLoaderGoesOnOrRetries() {
    CollectionLoader c = new CollectionLoader();
    // A success while needCollection is pending marks the loader as loaded.
    c.pendingTasks.add("needCollection");
    new ListenerAdapter(c).onComplete(true);
    assertTrue(c.loaded);
    c.loaded = false;
    // On failure the handler receives the loader, an exception with a null message, code 0 and a
    // retry action; running that retry loads the loader again.
    c.errorHandler = (l, e, code, retry) -> {
      assertEquals(asList(c, null, 0), asList(l, e.getMessage(), code));
      retry.run();
    };
    new ListenerAdapter(c).onComplete(false);
    assertTrue(c.loaded);
  }
  @Test
  public void failureWithoutErrorHandlerIsDropped() {
    // No error handler is set, so the test passes only if the failure is dropped without an
    // exception.
    new ListenerAdapter(new CollectionLoader()).onComplete(false);
  }
  @Test
  public void proxiedMessagesLoggedUntilNoneLeft() {
    NotificationLog.received.clear();
    Rpc rpc = new Rpc();
    Intent a = new Intent("a"), b = new Intent("b");
    // b waits in the proxied queue; delivering a logs a, then b is drained, each through the
    // executor, which therefore runs twice.
    rpc.proxied.add(new CloudMessage(b));
    int[] runs = {0};
    new ListenerAdapter(new FirebaseMessaging(rpc, r -> { runs[0]++; r.run(); })).onSuccess(new CloudMessage(a));
    assertEquals(asList(a, b, 2), asList(NotificationLog.received.get(0), NotificationLog.received.get(1), runs[0]));
  }
  @Test
  public void nullMessageIsIgnored() {
    NotificationLog.received.clear();
    Rpc rpc = new Rpc();
    rpc.proxied.add(new CloudMessage(new Intent()));
    // A null message logs nothing and leaves the queued message where it is.
    new ListenerAdapter(new FirebaseMessaging(rpc, Runnable::run)).onSuccess(null);
    assertTrue(NotificationLog.received.isEmpty() && rpc.proxied.size() == 1);
  }
  @Test
  public void freshOneExtractorArrays() {
    // Each call returns a new one-element array holding a new r_2, so two callers never share an
    // extractor.
    Object[] a = SchemaSpecifier.VARIANT_3.newExtractors(null, null), b = SchemaSpecifier.VARIANT_3.newExtractors(null, null);
    assertTrue(a.length == 1 && a[0] instanceof r_2 && a[0] != b[0]);
  }
  @Test
  public void targetSdkOrEmpty() {
    Application app = RuntimeEnvironment.getApplication();
    // The test application reports "34"; a null ApplicationInfo gives an empty string rather than
    // an exception.
    assertEquals("34", TaggedCallback.VARIANT_2.read(app));
    assertEquals("", TaggedCallback.VARIANT_2.read(new ContextWrapper(app) {
      public ApplicationInfo getApplicationInfo() { return null; }
    }));
  }
  @Test
  public void equality() {
    // TimeRange and BooleanFlag compare by value; the asserted hash codes are 30 for TimeRange(1,
    // Long.MAX_VALUE), 1 for FALSE and 0 for true.
    assertEquals(asList(new TimeRange(1, 2), BooleanFlag.FALSE, 30, 1, 0), asList(new TimeRange(1, 2), new BooleanFlag(false),
        new TimeRange(1, Long.MAX_VALUE).hashCode(), BooleanFlag.FALSE.hashCode(), new BooleanFlag(true).hashCode()));
    // Swapped bounds are not equal, so the order of the pair matters.
    assertFalse(new TimeRange(1, 2).equals(new TimeRange(2, 1)) || BooleanFlag.FALSE.equals(new BooleanFlag(true)));
  }
}
