/*
 * Lets the user reorder card sources and save the order. It works on the repository object from
 * AppState.getRepository() directly, not on a clone, so moveCard's setSources call acts on that
 * object. onCreateView inflates the layout, then setupViews loads that object, embeds the card
 * list fragment and wires the save button.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.model.TransferData;
import app.model.TransferSource;

import app.messages.AppState;
import app.bank.dispatch.BankActions;
import app.transfer.ResourceMessageException;
import app.ui2.BaseFragment;
import app.cardsetting.CardSettingFragment;

import com.valvirix.mobilebank.ui.setting.SettingActivity;
import com.valvirix.tosenew.R;

import java.util.List;

public class CardSettingsFragment extends BaseFragment{

    private View rootView;
    private TransferData cardSettings;


    public static CardSettingsFragment newInstance() {
        CardSettingsFragment fragment = new CardSettingsFragment();

        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }


    private void setupChangeCardButton() {
        Button changeCardButton = rootView.findViewById(R.id.change_card_setting_btn);
        Button.OnClickListener listener = new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    prepareSave();

                    // The repository's sources are set from cardSettings, which is that same
                    // repository object, before BankActions.saveCardSettings sends it. A
                    // ResourceMessageException shows its message resource.
                    AppState.getRepository().setSources(cardSettings.getSourceList());

                    BankActions.saveCardSettings(requireActivity(), cardSettings);

                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }


            }
        };

        changeCardButton.setOnClickListener(listener);
    }


    private void setupViews(View rv) {
        loadCardSettings();
        showCardList();
        setupChangeCardButton();
    }

    private void showCardList() {

        RelativeLayout changeCardFragmentView = rootView.findViewById(R.id.change_card_setting_root);


        // With no sources, no list fragment is added. Otherwise a new CardSettingFragment built
        // from cardSettings replaces the container's content, which requires a SettingActivity
        // host.
        if (cardSettings.getSourceList().size() > 0) {
            changeCardFragmentView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            CardSettingFragment cardSettingListFragment = CardSettingFragment.newInstance((SettingActivity) requireActivity(), cardSettings);

            // make and replace the fragment
            getFragmentManager().beginTransaction()
                    .replace(R.id.change_card_setting_root, cardSettingListFragment, "fragmentCardSettingsListView")
                    .commit();
        }
    }


    private void loadCardSettings(){
        cardSettings = AppState.getRepository();
    }

    public void prepareSave(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is set first because setupViews finds every view through it.
        rootView = inflater.inflate(R.layout.fragment_change_card_setting, container, false);

        setupViews(rootView);

        return rootView;
    }

    public void moveCard(int fromPosition, int toPosition) {
        // Moves one entry by removing then inserting it. [A, B, C] with 2 to 0 removes C for [A,
        // B], then inserts it at 0 for [C, A, B]. Equal positions change nothing, and out-of-range
        // positions throw IndexOutOfBoundsException.
        if (fromPosition != toPosition) {
            List<TransferSource> data = cardSettings.getSourceList();

            TransferSource selectedCard = data.remove(fromPosition);
            data.add(toPosition, selectedCard);
            cardSettings.setSources(data);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_card_list;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }
}
