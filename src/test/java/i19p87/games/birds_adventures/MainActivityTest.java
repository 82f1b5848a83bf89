/*
 * Covers the start-up activity's consent flow under Robolectric: answers to the consent dialog,
 * the ad-free choice, a start without a network, a second start, the consent helper's callbacks
 * and the defaults of the stored preferences. Each test starts MainActivity afresh and answers the
 * latest alert dialog by clicking a button and idling the main looper. It then checks the saved
 * preferences and whether AndroidLauncher was started. The preferences singleton is reset before
 * each test through reflection, so no test sees values another one wrote.
 */
package i19p87.games.birds_adventures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fendenia.libraries.appsharedpreferences.AppSharedPreferences;
import com.fendenia.libraries.gdprconsent.GdprConsentCallback;
import com.fendenia.libraries.gdprconsent.GdprConsentHelper;
import com.google.ads.consent.ConsentInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application mApplication = RuntimeEnvironment.getApplication();

    /**
     * The singleton keeps the first test's preferences otherwise; a device has one application.
     */
    @Before
    public void forgetPreferencesOfEarlierTests() throws ReflectiveOperationException {
        // If the library's field name differs, getDeclaredField throws here and every test in this
        // class fails at setup.
        Field instance = AppSharedPreferences.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void firstStartAgreedSavesConsentAndStartsTheGame() {
        MainActivity activity = start();
        answer(AlertDialog.BUTTON_POSITIVE);

        assertTrue(preferences().getGdprStatus());
        assertFalse(preferences().isWithoutAds());
        assertGameStarted(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeAsksToAgreeAndStartsNoGame() {
        MainActivity activity = start();
        answer(AlertDialog.BUTTON_NEGATIVE);

        assertEquals(activity.getString(R.string.notification_need_agree_privacy_policy),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(preferences().getGdprStatus());
    }

    @Test
    public void adFreeChoiceRunsTheGameAdFree() throws ReflectiveOperationException {
        MainActivity activity = start();
        // createGdprListener is private, so it is reached by reflection. Calling onSelectAdFree on
        // the callback it returns follows the ad-free path without any dialog answer.
        Method listener = MainActivity.class.getDeclaredMethod("createGdprListener");
        listener.setAccessible(true);
        ((GdprConsentCallback) listener.invoke(activity)).onSelectAdFree();

        assertGameStarted(activity);
        assertTrue(activity.isFinishing());
        assertTrue(preferences().isWithoutAds());
    }

    @Test
    public void firstStartWithoutNetworkRunsTheGameAdFree() {
        ConnectivityManager connectivity = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the start must show no dialog and still
        // launch the game.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = start();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertGameStarted(activity);
        assertTrue(preferences().isWithoutAds());
    }

    @Test
    public void secondStartAfterAgreeShowsNoForm() {
        start();
        answer(AlertDialog.BUTTON_POSITIVE);

        MainActivity second = start();

        // Only the first start's dialog was ever shown; the second start goes straight to the
        // game.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertGameStarted(second);
    }

    @Test
    public void helperOutsideTheEeaNeedsNoConsent() {
        // Marks the device as outside the EEA, so the helper is expected to report onNotNeed and
        // nothing else.
        ConsentInformation.getInstance(mApplication).setRequestLocationInEeaOrUnknown(false);

        assertEquals(List.of("onNotNeed"), askConsent("https://www.example.com/privacy_policy"));
    }

    @Test
    public void helperWithAMalformedPrivacyLinkReportsAnError() {
        // A privacy link that is not a URL must lead to exactly one callback, onError.
        assertEquals(List.of("onError"), askConsent("no link"));
    }

    @Test
    public void preferencesNeverWrittenMeanNoConsentAndAdFree() {
        // With nothing stored, consent reads false and ads count as off.
        assertFalse(preferences().getGdprStatus());
        assertTrue(preferences().isWithoutAds());
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void answer(int button) {
        // Idling the main looper afterwards runs whatever the click queued before the test checks
        // results.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> askConsent(String privacyUrl) {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of each callback method invoked, in call order, so
        // tests compare a plain list of names.
        GdprConsentCallback callback = (GdprConsentCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GdprConsentCallback.class}, (proxy, method, args) -> calls.add(method.getName()));
        new GdprConsentHelper(mApplication, "pub-3940256099942544", privacyUrl, false, callback).start();
        // Lets the helper's queued main-thread work run, so its callbacks have been recorded
        // before the list is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    private AppSharedPreferences preferences() {
        return AppSharedPreferences.getInstance(mApplication);
    }

    private static void assertGameStarted(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the target class of the intent is compared.
        assertEquals(AndroidLauncher.class.getName(), intent.getComponent().getClassName());
    }
}
