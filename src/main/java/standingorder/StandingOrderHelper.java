package standingorder;

import android.widget.Spinner;

import com.valvirix.mobilebank.model.enums.StandingOrderPayFreqType;
import com.valvirix.mobilebank.rest.model.response.StandingOrder;

import app.messages.AppState;
import app.model.Account;

import java.util.List;

public class StandingOrderHelper {

  // 3 when the destination is one of the user's own accounts, otherwise 4
  public static int getTransferStep(String destinationNumber) {
    // Compares against each account's getAccountNo. An empty account list yields 4, and
    // destinationNumber must be non-null since equals is called on it.
    List<Account> validSources = AppState.getRepository().getAccountsContainer()
            .getAccounts();
    int step = 4;
    for (Account account : validSources) {
      String currentAccountNumber = account.getAccountNo();
      if (destinationNumber.equals(currentAccountNumber)) {
        step = 3;
        break;
      }
    }
    return step;
  }

  /**
   * Maps the spinner's text to a frequency and stores its code as an int, so the code must be
   * numeric.
   */
  public static void applyFrequency(Spinner payFreqSource, StandingOrder target) {
    StandingOrderPayFreqType selected;
    String freq = payFreqSource.getSelectedItem().toString();

    switch (freq) {
      case "DAILY":
        selected = StandingOrderPayFreqType.DAILY;
        break;
      case "MONTHLY":
        selected = StandingOrderPayFreqType.MONTHLY;
        break;
      case "WEEKLY":
        selected = StandingOrderPayFreqType.WEEKLY;
        break;
      default:
        // Unrecognised text leaves the target's frequency untouched.
        return;

    }
    target.setPaymentFrequentType(
            Integer.parseInt(selected.getCode())
    );
  }

}
