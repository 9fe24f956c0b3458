/*
 * Tests the store billing path, InAppBilling and its AMZHelper. PurchasingManager answers every
 * request with the status and user id set through setAnswer and logs each request as text in its
 * requests list. Results meant for the engine arrive through a reflected static call at receive,
 * which keeps them in results in order. Under ShadowInAppBilling, string lookups come back as
 * table:index labels, so a result bundle's keys can be read as, for example, "0:35". setUp resets
 * the answer and the results, gives SUtils the application context, runs init again, maps the item
 * gem to sku.gem and idles the main looper so store answers are applied.
 */
package com.solsatra.android.AMAZ.GloftPEAS.iab;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import com.amazon.inapp.purchasing.PurchaseResponse.PurchaseRequestStatus;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.solsatra.android.AMAZ.GloftPEAS.GLUtils.SUtils;
import com.solsatra.android.AMAZ.GloftPEAS.YouTubePlayerTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {
    /**
     * Static because receive is reached as a static method; setUp clears it, and
     * restoreReportsEveryReceipt clears it mid-test to count only the restore.
     */
    static final List<Bundle> results = new ArrayList<>();
    AMZHelper helper;

    /** The engine's end of the observer's reflected result call. */
    public static void receive(Bundle bundle) {
        results.add(bundle);
    }

    /**
     * Test shadow: the table of hidden strings is absent, so each lookup gives a label of its place,
     * and the result call names this test's receiver.
     */
    @Implements(InAppBilling.class)
    public static class ShadowInAppBilling {
        @Implementation
        protected static String getString(int table, int index) {
            // Table 5, index 141 gives this test's class name, and table 0, index 152 gives the
            // method name receive, so results come here. Every other pair becomes a label:
            // getString(0, 35) gives "0:35".
            if (table == 5 && index == 141) return InAppBillingTest.class.getName();
            return table == 0 && index == 152 ? "receive" : table + ":" + index;
        }
    }

    @Before
    public void setUp() {
        PurchasingManager.setAnswer(PurchaseRequestStatus.FAILED, "user-1");
        results.clear();
        // Given before init so anything init does through SUtils already has the application.
        SUtils.setContext(RuntimeEnvironment.getApplication());
        InAppBilling.init(null);
        // The cast holds because the init above made an AMZHelper; startGame later binds a
        // different one.
        helper = (AMZHelper) InAppBilling.getInstance().helper;
        helper.serverInfo.items.put("gem", "sku.gem");
        InAppBilling.itemId = "gem";
        InAppBilling.requestType = 1;
        // Lets store answers posted during init reach the helper before each test starts.
        idle();
    }

    static int saved(String key) {
        // -1 means the key was never saved.
        return SUtils.getPreferenceInt(key, -1, InAppBilling.PREFS);
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void gameBindsStoreAndUserIdArrivesWhenSdkIsAvailable() {
        PurchasingManager.setAnswer(PurchaseRequestStatus.FAILED, "user-9");
        YouTubePlayerTest.startGame();
        IABBaseHelper bound = InAppBilling.getInstance().helper;
        // startGame alone binds a new helper, not the one setUp made, and asks the store for
        // nothing but the user id.
        assertNotSame(helper, bound);
        assertEquals(Arrays.asList("userId"), PurchasingManager.requests);
        assertEquals("user-9", InAppBilling.getUserId());
        // No user signed in to the store: the lookup fails and the id stays unknown.
        PurchasingManager.setAnswer(PurchaseRequestStatus.FAILED, null);
        InAppBilling.init(null);
        idle();
        assertEquals("", InAppBilling.getUserId());
    }

    @Test
    public void purchaseSendsSkuOrElseItemId() {
        PurchasingManager.requests.clear();
        helper.requestPurchase("gem");
        // An unknown item keeps no earlier selection and goes to the store under its own id.
        helper.requestPurchase("coin");
        assertEquals(Arrays.asList("purchase sku.gem", "purchase coin"), PurchasingManager.requests);
    }

    @Test
    @Config(shadows = ShadowInAppBilling.class)
    public void unpaidAndInvalidFailWithTheirError() {
        // Set so the test can see the failed request clear it.
        InAppBilling.transactionId = "t1";
        PurchasingManager.requests.clear();
        // The engine's entry: an item with no SKU goes to the store under its own id.
        InAppBilling.requestPurchase("coin");
        idle();
        assertEquals(Arrays.asList("purchase coin"), PurchasingManager.requests);
        // After the FAILED answer from setUp, the item stays saved as the last one tried, along
        // with its last state, while the state is saved as 0 and both static ids are cleared.
        assertEquals(8, saved(InAppBilling.KEY_LAST_STATE));
        assertEquals("coin", SUtils.getPreferenceString(InAppBilling.KEY_LAST_ITEM, InAppBilling.PREFS));
        assertNull(InAppBilling.itemId);
        assertNull(InAppBilling.transactionId);
        assertEquals(0, saved(InAppBilling.KEY_STATE));
        PurchasingManager.setAnswer(PurchaseRequestStatus.INVALID_SKU, "user-1");
        helper.requestPurchase("gem");
        idle();
        // There is one result for each failed request: first the FAILED coin, then the INVALID_SKU
        // gem. Both carry -3 under 0:35 and differ only in the code under 0:82.
        assertEquals(2, results.size());
        assertEquals(-3, results.get(0).getInt("0:35"));
        assertEquals(-2001, results.get(0).getInt("0:82"));
        assertEquals(-3, results.get(1).getInt("0:35"));
        assertEquals(-2002, results.get(1).getInt("0:82"));
    }

    @Test
    @Config(shadows = ShadowInAppBilling.class)
    public void paidThenAlreadyEntitledReportsPendingItemOnce() {
        PurchasingManager.setAnswer(PurchaseRequestStatus.SUCCESSFUL, "user-2");
        helper.requestPurchase("gem");
        idle();
        // A SUCCESSFUL answer leaves a token, kept both in the static field and in the preferences
        // and reported once, as bytes under 0:42.
        assertNotNull(InAppBilling.purchaseToken);
        assertEquals("user-2", helper.getUserId());
        assertEquals(4, saved(InAppBilling.KEY_STATE));
        assertEquals(4, saved(InAppBilling.KEY_LAST_STATE));
        assertEquals(InAppBilling.purchaseToken, SUtils.getPreferenceString("purchaseToken", InAppBilling.PREFS));
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getInt("0:35"));
        assertEquals(InAppBilling.purchaseToken, new String(results.get(0).getByteArray("0:42")));

        // Bought again: the store says it is owned, so the history is asked for.
        helper.requestPurchase("gem");
        idle();
        // The third request is the history lookup that follows the owned answer; once it is
        // answered, the pending SKU is gone.
        assertEquals(Arrays.asList("purchase sku.gem", "purchase sku.gem", "updates"), PurchasingManager.requests);
        assertNull(helper.getPendingSku());
        assertEquals(2, results.size());
        assertEquals(2, results.get(1).getInt("0:35"));
        assertEquals("gem", new String(results.get(1).getByteArray("0:39")));
        assertEquals(InAppBilling.purchaseToken, new String(results.get(1).getByteArray("0:42")));
        // Later history for the same item is not reported again.
        helper.restoreTransactions();
        idle();
        assertEquals(2, results.size());
    }

    @Test
    @Config(shadows = ShadowInAppBilling.class)
    public void restoreReportsEveryReceipt() {
        PurchasingManager.setAnswer(PurchaseRequestStatus.SUCCESSFUL, "user-3");
        helper.requestPurchase("gem");
        helper.requestPurchase("coin");
        idle();
        results.clear();
        InAppBilling.restoreTransactions();
        idle();
        // Indexes 0 and 1 are the two purchases, so the restore's history request is third.
        assertEquals("updates", PurchasingManager.requests.get(2));
        assertEquals(2, results.size());
        // Each receipt gives one result carrying 7 under 0:34, and the user id comes back as bytes
        // under 0:43.
        assertEquals(7, results.get(0).getInt("0:34"));
        assertEquals("gem", new String(results.get(0).getByteArray("0:39")));
        // A receipt whose SKU no item has carries no item id.
        assertNull(results.get(1).getByteArray("0:39"));
        assertEquals("user-3", new String(results.get(1).getByteArray("0:43")));
    }

    @Test
    public void dialogTypesGetTheirButtons() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Type 0 goes through the two-argument createDialog: its view 2131230812 stays hidden, and
        // clicking 2131230813 dismisses it.
        IABDialog one = IABDialog.createDialog(activity, 0);
        one.show();
        assertEquals(View.INVISIBLE, one.findViewById(2131230812).getVisibility());
        one.findViewById(2131230813).performClick();
        assertFalse(one.isShowing());

        // The two-button type swaps which buttons show, and a click on its first button dismisses
        // it.
        IABDialog two = IABDialog.createDialog(activity, IABDialog.TYPE_TWO_BUTTON_ID, 0);
        two.show();
        assertEquals(View.VISIBLE, two.findViewById(2131230812).getVisibility());
        assertEquals(View.INVISIBLE, two.findViewById(2131230813).getVisibility());
        assertEquals(View.VISIBLE, two.findViewById(2131230814).getVisibility());
        two.findViewById(2131230812).performClick();
        assertFalse(two.isShowing());

        IABDialog progress = IABDialog.createDialog(activity, IABDialog.TYPE_PROGRESS_ID, 0);
        boolean[] cancelled = new boolean[1];
        progress.setOnCancelListener(d -> cancelled[0] = true);
        progress.show();
        assertEquals(View.VISIBLE, progress.findViewById(2131230809).getVisibility());
        // In the progress dialog this button cancels; Dialog delivers the cancel listener's call
        // as a posted message, so the looper must run before the check.
        progress.findViewById(2131230813).performClick();
        idle();
        assertTrue(cancelled[0]);
        assertFalse(progress.isShowing());

        // A type that matches no id gets no listeners.
        IABDialog other = IABDialog.createDialog(activity, 7, 0);
        assertFalse(other.findViewById(2131230813).hasOnClickListeners());
        assertEquals(View.GONE, other.findViewById(2131230809).getVisibility());
    }

    @Test
    public void asyncTaskRunsOnItsOwnThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        Object[] seen = new Object[2];
        Bundle bundle = new Bundle();
        // IABAsyncTask's own execute takes the bundle and a context and hands the bundle to
        // doInBackground.
        new IABAsyncTask() {
            @Override
            protected Integer doInBackground(Bundle b) {
                seen[0] = Thread.currentThread();
                seen[1] = b;
                done.countDown();
                return 0;
            }
        }.execute(bundle, RuntimeEnvironment.getApplication());
        // await gives false after 10 seconds if doInBackground never ran, so the test fails
        // instead of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), seen[0]);
        assertSame(bundle, seen[1]);
    }
}
