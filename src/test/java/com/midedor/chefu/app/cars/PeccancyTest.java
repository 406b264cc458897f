/*
 * Exercises the violation screens of the peccancy module under Robolectric against the stub
 * ChefuServer. Before each test, setUp logs in a user. Each test watches plates through
 * PeccancyArea or adds them in AddCarActivity. It drives RecordsActivity's two RecyclerViews: one
 * holds the car cards, the other the violation records of the card in view. Server replies and
 * layout are asynchronous, so tests wait for the expected item counts and then call settle. Only
 * after that do view holders exist to read. Two tests cover a stale token and a fresh login stored
 * in shared preferences.
 */
package com.midedor.chefu.app.cars;

import static com.midedor.chefu.app.Screens.fromTab;
import static com.midedor.chefu.app.Screens.start;
import static com.midedor.chefu.app.Screens.text;
import static com.midedor.chefu.app.TestServer.loggedIn;
import static com.midedor.chefu.app.TestServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.midedor.chefu.app.TestServer;
import com.midedor.chefu.app.app.MyApp;
import com.midedor.chefu.app.home.HomeFragment;
import com.midedor.chefu.peccancy.addCar.AddCarActivity;
import com.midedor.chefu.peccancy.home.RecordsActivity;
import com.midedor.chefu.peccany.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ChefuServer;
import stub.server.PeccancyArea;
import stub.server.UserState;

/** Violations of my cars (RecordsActivity, AddCarActivity) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PeccancyTest {
    /**
     * Set before every test by setUp, and passed to PeccancyArea to seed and read the user's
     * watched plates.
     */
    private ChefuServer server;
    private UserState user;

    @Before
    public void setUp() {
        server = TestServer.server();
        user = loggedIn("13900000001", "123456");
    }

    @Test
    public void showsMyCarsAndTheRecordsOfTheCardInView() {
        PeccancyArea.watch(server, user, "吉BA1234");
        PeccancyArea.watch(server, user, "吉BD9012");
        // The home tab's entry starts RecordsActivity by action rather than by class, so the test
        // checks the action string and then that the package manager resolves it to
        // RecordsActivity.
        Intent home = fromTab(com.midedor.chefu.app.R.id.rb_tab1, HomeFragment.class,
                com.midedor.chefu.app.R.id.tv_wzcj);
        assertEquals("com.midedor.chefu.peccancy.home.RecordsActivity", home.getAction());
        ResolveInfo answer = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertEquals(RecordsActivity.class.getName(), answer.activityInfo.name);
        RecordsActivity activity = start(RecordsActivity.class, home);
        RecyclerView cards = activity.findViewById(R.id.cards);
        RecyclerView records = activity.findViewById(R.id.records);
        // Records arrive after the cards, so the test waits for the three records of the first car
        // and then lets layout run.
        waitUntil(() -> records.getAdapter().getItemCount() == 3);
        settle();

        // Two watched cars give four card positions, and the first car's card sits at position 1,
        // not 0.
        assertEquals(4, cards.getAdapter().getItemCount());
        View card = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("吉BA1234", text(card, R.id.number));
        assertEquals("张三", text(card, R.id.owner));
        // Totals recomputed from the three records: two untreated, 200 + 100 + 150 yuan, 3 points.
        assertEquals("2", text(card, R.id.untreated));
        assertEquals("450", text(card, R.id.fine));
        assertEquals("3", text(card, R.id.score));
        // Records are shown for the card in view; the first one here is the 200-yuan record
        // counted in the totals above.
        View first = records.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("机动车违反禁令标志指示的", text(first, R.id.title));
        assertEquals("200", text(first, R.id.fine));
    }

    @Test
    public void addsACarFromTheEmptyScreen() {
        // The controller is kept so that a later intent can be delivered to this same activity
        // with newIntent.
        ActivityController<RecordsActivity> records = Robolectric.buildActivity(RecordsActivity.class).setup();
        TextView tip = records.get().findViewById(R.id.addCar);
        // With no watched cars, the add-car tip becomes visible once loading finishes.
        waitUntil(() -> tip.getVisibility() == View.VISIBLE);
        tip.performClick();
        Intent next = shadowOf(records.get()).getNextStartedActivity();
        assertEquals(AddCarActivity.class.getName(), next.getComponent().getClassName());

        AddCarActivity add = start(AddCarActivity.class, next);
        ((EditText) add.findViewById(R.id.number)).setText("a1234");
        ((EditText) add.findViewById(R.id.notifyCode)).setText("123456");
        add.findViewById(R.id.confirm).performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // take it below.
        waitUntil(() -> shadowOf(add).peekNextStartedActivity() != null);

        assertEquals(Collections.singletonList("吉BA1234"), PeccancyArea.plates(server, user));
        Intent back = shadowOf(add).getNextStartedActivity();
        // The intent that AddCarActivity started is delivered back to the kept records activity,
        // which reloads: the tip hides and the new car's card and its three records appear.
        records.newIntent(back);
        settle();
        assertEquals(View.GONE, tip.getVisibility());
        RecyclerView cards = records.get().findViewById(R.id.cards);
        assertEquals("吉BA1234", text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.number));
        assertEquals(3, ((RecyclerView) records.get().findViewById(R.id.records)).getAdapter().getItemCount());
    }

    @Test
    public void deletesACarAfterConfirming() {
        PeccancyArea.watch(server, user, "吉BA1234");
        PeccancyArea.watch(server, user, "吉BC5678");
        RecordsActivity activity = start(RecordsActivity.class);
        RecyclerView cards = activity.findViewById(R.id.cards);
        RecyclerView records = activity.findViewById(R.id.records);
        waitUntil(() -> records.getAdapter().getItemCount() == 3);
        settle();

        // Position 1 holds the first car's card, and its delete button first asks for
        // confirmation.
        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除车辆", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, the card count drops from four to three, matching one remaining car.
        waitUntil(() -> cards.getAdapter().getItemCount() == 3);
        settle();

        assertEquals(Collections.singletonList("吉BC5678"), PeccancyArea.plates(server, user));
        assertEquals("吉BC5678", text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.number));
        // The remaining car has no records: the list shows its single "no record" row.
        waitUntil(() -> records.getAdapter().getItemCount() == 1);
        settle();
        // The single "no record" row is read from its whole item view rather than from a child id.
        assertEquals("暂无违章记录", text(records.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void addCar_checksPlateAndVinLengthsBeforeSending() {
        AddCarActivity add = start(AddCarActivity.class);
        EditText number = add.findViewById(R.id.number);
        EditText vin = add.findViewById(R.id.notifyCode);
        View confirm = add.findViewById(R.id.confirm);

        // A five-digit VIN tail is rejected locally with a hint that six digits are needed, even
        // though the plate is valid.
        number.setText("A1234");
        vin.setText("12345");
        confirm.performClick();
        assertEquals("车架号为车辆识别码后6位", ShadowToast.getTextOfLatestToast());
        // With the VIN fixed, a four-character plate is rejected with a hint asking for the last
        // five characters.
        number.setText("A123");
        vin.setText("123456");
        assertTrue(!confirm.isSelected());
        confirm.performClick();
        assertEquals("车牌号码只需输入车牌后5位", ShadowToast.getTextOfLatestToast());
        // Neither rejected entry reached the server.
        assertTrue(PeccancyArea.plates(server, user).isEmpty());
    }

    @Test
    public void addCar_showsTheServersMessageForAnUnknownCar() {
        AddCarActivity add = start(AddCarActivity.class);
        ((EditText) add.findViewById(R.id.number)).setText("A1234");
        ((EditText) add.findViewById(R.id.notifyCode)).setText("654321");
        add.findViewById(R.id.confirm).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("未查询到该车辆，请核对车牌号、车辆类型和车架号", ShadowToast.getTextOfLatestToast());
        assertTrue(PeccancyArea.plates(server, user).isEmpty());
    }

    @Test
    public void anUnknownTokenAsksToLogInAgain() {
        server.issueToken(user); // logged in elsewhere: the app's token is no longer known
        Robolectric.buildActivity(RecordsActivity.class).setup();
        // The dialog appears only after the server rejects the token, so the condition checks that
        // it exists, that it is showing, and that its message is the log-in-again text.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "您已经在其他客户端登录，请重新登录".equals(
                        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
    }

    @Test
    public void aNewLoginIsUsedByTheViolationScreens() {
        server.issueToken(user); // the stored token went stale …
        Robolectric.buildActivity(RecordsActivity.class).setup();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // … and the user logs in again: the new token is stored the way the login screens store it.
        String token = server.issueToken(user);
        MyApp.getContext().getSharedPreferences("share_data", 0).edit().putString("token", token).commit();
        // The car is watched only after the new login, so finding it proves the new token was
        // used.
        PeccancyArea.watch(server, user, "吉BD9012");

        RecordsActivity again = start(RecordsActivity.class);
        RecyclerView cards = again.findViewById(R.id.cards);
        // One watched car gives three card positions, and the car itself sits at position 1.
        waitUntil(() -> cards.getAdapter().getItemCount() == 3);
        settle();
        assertEquals("吉BD9012", text(cards.findViewHolderForAdapterPosition(1).itemView, R.id.number));
    }

    /** Lets the posted layout passes and animations run. */
    private static void settle() {
        // Advances the main looper by 500 ms, running the layout passes and animation frames
        // posted within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
