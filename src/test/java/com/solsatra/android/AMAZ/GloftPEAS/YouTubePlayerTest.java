/*
 * Tests OpenYouTubePlayerActivity without any network. ShadowYouTube answers YouTubeUtility's
 * fetches from a URL-to-reply map. setUp makes AsyncTask work run on the calling thread, starts
 * Game past its installer and intro, and registers the video info for the id abc. play builds the
 * player and then idles the main looper, so results posted back from the lookup are applied before
 * the test asserts. playFromGame gets there through Game.playYouTube, the way the engine would.
 * Statics on the player, Game and the shadows carry over between tests, which is why setUp and the
 * tests reset them.
 */
package com.solsatra.android.AMAZ.GloftPEAS;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import com.solsatra.android.AMAZ.GloftPEAS.installer.GameInstaller;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/** The YouTube player. YouTube's answers come from ShadowYouTube. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGame.class, YouTubePlayerTest.ShadowYouTube.class})
public class YouTubePlayerTest {
    @Implements(YouTubeUtility.class)
    public static class ShadowYouTube {
        static final Map<String, String> replies = new HashMap<>();

        @Implementation
        protected static String getHttpResponse(String url) {
            // Matching is on the full URL string, query included; a URL with no entry gives null.
            return replies.get(url);
        }
    }

    Game game;

    /** Game started past its installer and intro video, as the player needs it. */
    public static Game startGame() {
        // These flags make Game's setup find its installer run and its intro played. initialized
        // is cleared through reflection so each call starts Game as not yet initialized.
        GameInstaller.sbStarted = true;
        Game.videoPlayed = true;
        MyVideoView.completed = true;
        ReflectionHelpers.setStaticField(Game.class, "initialized", false);
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    static String videoInfo(String... itagUrls) throws Exception {
        StringBuilder streams = new StringBuilder();
        for (int i = 0; i < itagUrls.length; i += 2)
            streams.append(i == 0 ? "" : ",").append("itag=").append(itagUrls[i])
                    .append("&url=").append(URLEncoder.encode(itagUrls[i + 1], "UTF-8"));
        return "status=ok&url_encoded_fmt_stream_map=" + URLEncoder.encode(streams.toString(), "UTF-8");
    }

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask's background work inline on the calling thread, so the lookup has
        // finished by the time execute returns and only the posted result waits on the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        game = startGame();
        // Cleared after startGame so Game's own startup engine calls do not count in the
        // assertions.
        ShadowGame.calls.clear();
        ShadowYouTube.replies.clear();
        ShadowYouTube.replies.put(OpenYouTubePlayerActivity.VIDEO_INFO_URL + "abc",
                videoInfo("22", "http://v.example/abc22", "17", "http://v.example/abc17"));
        // Static player state would otherwise carry over from the test before.
        OpenYouTubePlayerActivity.prepared = false;
        OpenYouTubePlayerActivity.seekPosition = 0;
    }

    ActivityController<OpenYouTubePlayerActivity> play(Intent intent) {
        ActivityController<OpenYouTubePlayerActivity> player =
                Robolectric.buildActivity(OpenYouTubePlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return player;
    }

    ActivityController<OpenYouTubePlayerActivity> playFromGame() {
        Game.playYouTube("abc", 0);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(OpenYouTubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The id reaches the player as a ytv: URI; the playlist test below uses ytpl: the same
        // way.
        assertEquals("ytv://abc", intent.getDataString());
        return play(intent);
    }

    static ShadowVideoView video(OpenYouTubePlayerActivity player) {
        return shadowOf(player.videoView);
    }

    static int image(ImageButton button) {
        // The resource id the button's current drawable was made from, which tells which icon is
        // shown.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void videoAndPlaylistResolveAndPlay() throws Exception {
        OpenYouTubePlayerActivity player = playFromGame().get();
        // With streams 22 and 17 on offer, the player chose 17 and started it.
        assertEquals("http://v.example/abc17", video(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals("abc", player.videoId);

        // The newest video of the playlist; it has no low-band stream, so the one listed is used.
        ShadowYouTube.replies.put(OpenYouTubePlayerActivity.PLAYLIST_FEED_URL
                + "PL1?v=2&alt=json&orderby=published&max-results=1",
                "{\"feed\":{\"entry\":[{\"media$group\":{\"yt$videoid\":{\"$t\":\"new1\"}}}]}}");
        ShadowYouTube.replies.put(OpenYouTubePlayerActivity.VIDEO_INFO_URL + "new1",
                videoInfo("18", "http://v.example/new18"));
        // The player asks for the playlist feed with exactly this query, then for the video info
        // of the id it finds.
        player = play(new Intent(Intent.ACTION_VIEW, Uri.parse("ytpl://PL1"))).get();
        assertEquals("new1", player.videoId);
        assertEquals("http://v.example/new18", video(player).getVideoURIString());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
    }

    @Test
    public void failedLookupShowsErrorInGameLanguageAndItsButtonFinishes() {
        Game.SetGameLanguage(1);
        ShadowYouTube.replies.put(OpenYouTubePlayerActivity.VIDEO_INFO_URL + "abc", "status=fail&reason=gone");
        OpenYouTubePlayerActivity player = playFromGame().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Title and message are compared with the same resource ids resolved through Game.
        assertEquals(game.getString(2131034961), shadowOf(dialog).getTitle().toString());
        assertEquals(game.getString(2131034973), shadowOf(dialog).getMessage().toString());
        assertFalse(player.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isFinishing());
        // The language is static, so it is set back for later tests.
        Game.SetGameLanguage(0);
        // With no address at all, the player finishes at once.
        assertTrue(Robolectric.buildActivity(OpenYouTubePlayerActivity.class, new Intent()).create().get().isFinishing());
    }

    @Test
    public void playPauseResetCompletionAndLeaving() {
        ActivityController<OpenYouTubePlayerActivity> controller = playFromGame();
        OpenYouTubePlayerActivity player = controller.get();
        ImageButton playPause = player.findViewById(R.id.play_pause_button);
        // Called directly as if the stream became ready; the MediaPlayer argument is null.
        video(player).getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, player.controlsView.getVisibility());

        playPause.performClick();
        assertEquals(ShadowVideoView.PAUSE, video(player).getCurrentVideoState());
        assertEquals(R.drawable.stop, image(playPause));
        playPause.performClick();
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals(R.drawable.play, image(playPause));
        // A view that cannot pause is let go; play binds it again and loads the video anew.
        player.videoView.suspend();
        playPause.performClick();
        assertNull(player.videoView);
        playPause.performClick();
        // Binding the view again loads the video through the lookup, whose result waits on the
        // main looper.
        ShadowLooper.idleMainLooper();
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals(R.drawable.play, image(playPause));

        // Reset from the middle plays from the start.
        player.videoView.seekTo(5000);
        player.findViewById(R.id.reset_button).performClick();
        assertEquals(0, player.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video(player).getCurrentVideoState());
        assertEquals(View.GONE, playPause.getVisibility());

        video(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
        assertTrue(OpenYouTubePlayerActivity.isVideoCompleted());

        // The last two asserts check what leaving the player does: the id abc is marked watched in
        // the viewedVideos preferences, and sound is handed back to the engine.
        controller.pause().stop().destroy();
        assertTrue(player.getSharedPreferences("viewedVideos", 0).getBoolean("abc", false));
        assertTrue(ShadowGame.calls.contains("nativeResumeSound()"));
    }
}
