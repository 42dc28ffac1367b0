/*
 * Drives the home screen through Robolectric, checking the launcher intent, the action bar title,
 * the options menu titles, and the progress spinner. The spinner shows while a button starts
 * another screen and hides again when home resumes. Back must show the prepared interstitial and
 * finish the activity. The shared options menu is checked on the home, mixer and songs screens,
 * where each item yields a view intent, a share chooser or a mail chooser. The mixer and songs
 * screens must also host a banner in their ad panel.
 */
package com.valsalor.aviciisoundboardmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.MailTo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.ads.AdView;
import com.valsalor.adlibrary.Ads;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Home, its buttons and Back, and what every screen shares: the options menu and the banner. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Created, started and resumed once per test instance; the button test later drives this same
     * controller through a restart.
     */
    private final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();

    @Test
    public void launcherOpensHomeWithTitleMenuAndHiddenSpinner() {
        MainActivity activity = home.get();
        // Asks the package manager which activity the manifest marks as launcher, so the test
        // fails if another screen takes that role.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Soundboard Mixer", activity.getActionBar().getTitle());
        RoboMenu menu = new RoboMenu(activity);
        // Filling a RoboMenu directly lets the item titles be read in their order, and true means
        // the menu is to be shown.
        assertTrue(activity.onCreateOptionsMenu(menu));
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals(List.of("More apps", "Share", "Rate", "Contact us", "Report a problem"), titles);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void mixerButtonOpensMixer() {
        assertButtonOpens(1, "Mixer", MixerActivity.class);
    }

    @Test
    public void songsButtonOpensSongs() {
        assertButtonOpens(2, "Songs", SongsActivity.class);
    }

    private void assertButtonOpens(int index, String word, Class<? extends Activity> screen) {
        MainActivity activity = home.get();
        View spinner = activity.findViewById(R.id.progressBar);
        // Buttons are found as siblings of the spinner in its parent, at the index given: 1 for
        // Mixer and 2 for Songs. The label check catches a reordered layout.
        Button button = (Button) ((ViewGroup) spinner.getParent()).getChildAt(index);
        assertEquals(word, button.getText().toString());

        button.performClick();
        assertEquals(View.VISIBLE, spinner.getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Masks only the no-animation bit, so other flags on the intent do not fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, next.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Leaving home and coming back runs the restart, start and resume callbacks, after which
        // the spinner must be hidden again.
        home.pause().stop().restart().start().resume();
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }

    @Test
    public void backShowsThePreparedInterstitialAndFinishes() {
        MainActivity activity = home.get();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // The field is read by name through reflection. Back used up the interstitial prepared at
        // start-up, so a second show returns false.
        Ads ads = ReflectionHelpers.getField(activity, "ads");
        assertFalse("the interstitial was shown and used up", ads.showInterstitialAd());
    }

    @Test
    public void menuOnEveryScreenOpensLinksShareAndMail() {
        for (Class<? extends Activity> screen : List.of(MainActivity.class, MixerActivity.class, SongsActivity.class)) {
            // Each screen gets its own fresh activity. The shadow records started intents in
            // order, so each getNextStartedActivity call pairs with the click just before it.
            ShadowActivity activity = shadowOf(Robolectric.buildActivity(screen).setup().get());

            activity.clickMenuItem(R.id.menu_more_apps);
            assertView(activity.getNextStartedActivity(), "https://apps.example/more");
            activity.clickMenuItem(R.id.menu_rate_app);
            assertView(activity.getNextStartedActivity(), "https://apps.example/rate");

            activity.clickMenuItem(R.id.menu_share_app);
            Intent share = chosen(activity.getNextStartedActivity(), "Share with");
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            // The shared text is a fixed line followed by the same link that the Rate item opens.
            assertEquals("Mix sounds with this soundboard:\nhttps://apps.example/rate", share.getStringExtra(Intent.EXTRA_TEXT));

            activity.clickMenuItem(R.id.menu_contact_us);
            assertMail(chosen(activity.getNextStartedActivity(), "Contact us by email"), "Hello", "Write your message here.");
            activity.clickMenuItem(R.id.menu_report_problem);
            assertMail(chosen(activity.getNextStartedActivity(), "Report a problem by email"), "Problem report", "Describe the problem here.");
        }
    }

    private static void assertView(Intent intent, String link) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    /**
     * Unwraps a chooser: it checks the action and title, then returns the wrapped intent, which is
     * what the callers inspect further.
     */
    private static Intent chosen(Intent chooser, String title) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    private static void assertMail(Intent mail, String subject, String body) {
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // MailTo splits the mailto data into recipient, subject and body, so each part can be
        // compared on its own.
        MailTo mailTo = MailTo.parse(mail.getDataString());
        assertEquals("contact@apps.example", mailTo.getTo());
        assertEquals(subject, mailTo.getSubject());
        assertEquals(body, mailTo.getBody());
    }

    @Test
    public void mixerAndSongsShowABannerInTheirAdPanel() {
        for (Class<? extends Activity> screen : List.of(MixerActivity.class, SongsActivity.class)) {
            // The banner must be the first child of the pnlAd panel on each of these two screens.
            ViewGroup panel = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.pnlAd);
            assertTrue(panel.getChildAt(0) instanceof AdView);
        }
    }
}
