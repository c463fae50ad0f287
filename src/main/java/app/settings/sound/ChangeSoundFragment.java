/*
 * Shows the list of sound options, plays each one as it is tapped, and on confirm saves the chosen
 * one as the app's sound mode and closes the host activity. initViews builds a SoundListAdapter
 * that starts with the current AppState sound mode as its selection. Tapping a row only changes
 * the adapter's selection. The button then compares that selection with AppState and writes only
 * when the two differ. onSettingTypeChanged is an empty hook that runs just before that write.
 */
package app.settings.sound;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.valvirix.tosenew.R;

import app.messages.AppState;
import app.sms2.SoundPlayer;
import app.transfer.ResourceMessageException;
import app.ui.SoundType;
import app.ui2.BaseFragment;

public class ChangeSoundFragment extends BaseFragment {

    private SoundListAdapter adapter;

    public static ChangeSoundFragment newInstance() {
        ChangeSoundFragment fragment = new ChangeSoundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_change_sound;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_change_setting_item_type, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        final ListView listView = view.findViewById(R.id.setting_type_list);
        adapter = new SoundListAdapter(SoundType.getSoundList(), getActivity(),
                AppState.getSoundMode());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The choice is kept only in the adapter until the button is pressed, so tapping
                // rows just previews sounds; notifyDataSetChanged is needed so the check mark
                // moves to the tapped row.
                adapter.setSelectedSound(adapter.getItem(i));
                SoundPlayer.playSound(adapter.getItem(i));
                adapter.notifyDataSetChanged();
            }
        });

        Button button = view.findViewById(R.id.change_setting_type_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                try {
                    // Choosing the same sound skips both the hook and the write, but the activity
                    // is closed either way.
                    if (!adapter.getSelectedSound().equals(AppState.getSoundMode())) {
                        onSettingTypeChanged();
                        AppState.setSoundMode(adapter.getSelectedSound());
                    }
                    getActivity().finish();
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Empty by default; a subclass can override it to react before the new sound mode is stored.
     */
    public void onSettingTypeChanged() {
    }
}
