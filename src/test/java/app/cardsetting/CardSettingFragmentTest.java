package app.cardsetting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.card.Cards;
import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messages.AppState;

@RunWith(RobolectricTestRunner.class)
public class CardSettingFragmentTest {

    @Test
    public void theCardSettingsListEveryCardInItsOrder() throws Exception {
        Cards.signIn("6037691111111111", "6037692222222222");
        Intent intent = new Intent(AppState.getContext(), SettingActivity.class).putExtra("viewToShow", "cardSetting");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.indexOf("6037691111111111") >= 0 && shown.indexOf("6037691111111111") < shown.indexOf("6037692222222222"));
    }
}
