/*
 * Immutable snapshot of the player's playback state: timeline, current and loading period ids,
 * positions, play-when-ready, error, tracks and parameters. Every change goes through a with
 * method. Each one builds a new instance that copies all nineteen fields and replaces only its
 * arguments, so holders swap whole snapshots instead of editing one. The exception is the three
 * buffered and position fields, which are volatile and writable, so they can be updated in place
 * and read from other threads without a new copy. createDummy builds a placeholder with empty
 * tracks and metadata and zero positions.
 */
package app.shop.bridge;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.common.collect.ImmutableList;

import java.util.List;

import selection.SelectorResult;
import source.Period;
import source.TrackGroups;

public final class PlaybackInfo {
  /** Period id used by the placeholder playback info created in {@link #createDummy}. */
  public static final Period.Id DUMMY_MEDIA_PERIOD_ID =
      new Period.Id(new Object());

  /**
   * TaskRunnable casts a timeline whose r() is false to ConcatenatedTimeline, so a stored timeline
   * of another type fails there.
   */
  public final com.google.android.exoplayer2.a0_2 timeline;
  public final Period.Id periodId;
  public final long requestedContentPositionUs;
  /**
   * TaskRunnable compares this with the previous snapshot's positionUs to detect a discontinuity.
   * It also uses this value as the content position for ad periods, or when the timeline's r() is
   * true.
   */
  public final long discontinuityPositionUs;
  public final int playbackState;
  /**
   * Null when there is no error. createDummy starts with null, and withPlaybackError(null) clears
   * it.
   */
  @Nullable public final ExoPlaybackException playbackError;
  public final boolean isLoading;
  public final TrackGroups trackGroups;
  public final SelectorResult trackSelectorResult;
  /**
   * Stored as passed, without a copy, so the caller must not change the list afterwards.
   */
  public final List<Metadata> staticMetadata;
  public final Period.Id loadingPeriodId;
  public final boolean playWhenReady;
  public final int playWhenReadyChangeReason;
  public final com.google.android.exoplayer2.t_2 playbackParameters;
  public final boolean sleepingForOffload;

  /**
   * Unlike the other fields, these three are volatile and not final, so an existing snapshot can
   * have them rewritten. The with methods copy whatever values they hold at the moment of copying.
   */
  public volatile long bufferedPositionUs;
  public volatile long totalBufferedDurationUs;
  public volatile long positionUs;

  public final boolean offloadEnabled;

  public PlaybackInfo(
      com.google.android.exoplayer2.a0_2 timeline,
      Period.Id periodId,
      long requestedContentPositionUs,
      long discontinuityPositionUs,
      int playbackState,
      @Nullable ExoPlaybackException playbackError,
      boolean isLoading,
      TrackGroups trackGroups,
      SelectorResult trackSelectorResult,
      List<Metadata> staticMetadata,
      Period.Id loadingPeriodId,
      boolean playWhenReady,
      int playWhenReadyChangeReason,
      com.google.android.exoplayer2.t_2 playbackParameters,
      long bufferedPositionUs,
      long totalBufferedDurationUs,
      long positionUs,
      boolean sleepingForOffload,
      boolean offloadEnabled) {
    // Assigns every argument as given, with no checks or copies. Null is accepted for any
    // reference field, not only playbackError.
    this.timeline = timeline;
    this.periodId = periodId;
    this.requestedContentPositionUs = requestedContentPositionUs;
    this.discontinuityPositionUs = discontinuityPositionUs;
    this.playbackState = playbackState;
    this.playbackError = playbackError;
    this.isLoading = isLoading;
    this.trackGroups = trackGroups;
    this.trackSelectorResult = trackSelectorResult;
    this.staticMetadata = staticMetadata;
    this.loadingPeriodId = loadingPeriodId;
    this.playWhenReady = playWhenReady;
    this.playWhenReadyChangeReason = playWhenReadyChangeReason;
    this.playbackParameters = playbackParameters;
    this.bufferedPositionUs = bufferedPositionUs;
    this.totalBufferedDurationUs = totalBufferedDurationUs;
    this.positionUs = positionUs;
    this.sleepingForOffload = sleepingForOffload;
    this.offloadEnabled = offloadEnabled;
  }

  /** Create dummy playback info. */
  public static PlaybackInfo createDummy(SelectorResult emptyTrackSelectorResult) {
    // Uses DUMMY_MEDIA_PERIOD_ID for both the playing and the loading period, with state 1. The
    // requested content position is -9223372036854775807L (Long.MIN_VALUE + 1), and every other
    // position is zero.
    return new PlaybackInfo(
        com.google.android.exoplayer2.a0_2.a,
        DUMMY_MEDIA_PERIOD_ID,
        /* requestedContentPositionUs= */ -9223372036854775807L,
        /* discontinuityPositionUs= */ 0,
        /* playbackState= */ 1,
        /* playbackError= */ null,
        /* isLoading= */ false,
        TrackGroups.EMPTY,
        emptyTrackSelectorResult,
        /* staticMetadata= */ ImmutableList.of(),
        DUMMY_MEDIA_PERIOD_ID,
        /* playWhenReady= */ false,
        /* playWhenReadyChangeReason= */ 0,
        com.google.android.exoplayer2.t_2.j,
        /* bufferedPositionUs= */ 0,
        /* totalBufferedDurationUs= */ 0,
        /* positionUs= */ 0,
        /* sleepingForOffload= */ false,
        /* offloadEnabled= */ false);
  }

  /** Sets the loading period id. */
  @CheckResult
  public PlaybackInfo withLoadingPeriodId(Period.Id loadingPeriodId) {
    // Replaces only loadingPeriodId; periodId, the id that positions refer to, is kept.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with new position. */
  @CheckResult
  public PlaybackInfo withPeriodInfo(
      Period.Id periodId,
      long positionUs,
      long requestedContentPositionUs,
      long discontinuityPositionUs,
      long totalBufferedDurationUs,
      TrackGroups trackGroups,
      SelectorResult trackSelectorResult,
      List<Metadata> staticMetadata) {
    // Replaces the playing period, positionUs, the requested and discontinuity positions,
    // totalBufferedDurationUs and the three track fields together. It keeps bufferedPositionUs and
    // loadingPeriodId from this snapshot.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with the new sleeping for offload state. */
  @CheckResult
  public PlaybackInfo withSleepingForOffload(boolean sleepingForOffload) {
    // Only sleepingForOffload changes; offloadEnabled is kept as is.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with the new play when ready state. */
  @CheckResult
  public PlaybackInfo withPlayWhenReady(boolean playWhenReady, int playWhenReadyChangeReason) {
    // The flag and its reason are replaced together; this method cannot change the flag and keep
    // the old reason.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with the new playback error. */
  @CheckResult
  public PlaybackInfo withPlaybackError(@Nullable ExoPlaybackException playbackError) {
    // Only the error changes. playbackState is left as is, so callers change it separately with
    // withPlaybackState.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with the new playback parameters. */
  @CheckResult
  public PlaybackInfo withPlaybackParameters(com.google.android.exoplayer2.t_2 playbackParameters) {
    // Only the parameters change; the positions are copied from their current volatile values.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with the new playback state. */
  @CheckResult
  public PlaybackInfo withPlaybackState(int playbackState) {
    // Only the state changes; any existing playbackError is carried over.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }

  /** Copies playback info with the new timeline. */
  @CheckResult
  public PlaybackInfo withTimeline(com.google.android.exoplayer2.a0_2 timeline) {
    // Only the timeline changes; periodId and loadingPeriodId are carried over as they are.
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        sleepingForOffload,
        offloadEnabled);
  }
}
