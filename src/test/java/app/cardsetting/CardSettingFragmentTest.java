package app.cardsetting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valvirix.mobilebank.model.enums.CardStatus;
import com.valvirix.mobilebank.model.enums.CardType;
import com.valvirix.mobilebank.ui.account.Accounts;
import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.messages.AppState;
import app.model.TransferSource;

@RunWith(RobolectricTestRunner.class)
public class CardSettingFragmentTest {

    @Test
    public void theCardSettingsListEveryCardInItsOrder() throws Exception {
        Accounts.signIn();
        AppState.getRepository().setSources(Arrays.asList(
                new TransferSource(null, CardStatus.ACTIVE, CardType.DEBIT, "6037691111111111"),
                new TransferSource(null, CardStatus.ACTIVE, CardType.BON, "6037692222222222")));
        Intent intent = new Intent(AppState.getContext(), SettingActivity.class).putExtra("viewToShow", "cardSetting");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        String shown = Accounts.text(activity.findViewById(R.id.master_fragment_placeholder));
        assertTrue(shown, shown.indexOf("6037691111111111") >= 0 && shown.indexOf("6037691111111111") < shown.indexOf("6037692222222222"));
    }
}
