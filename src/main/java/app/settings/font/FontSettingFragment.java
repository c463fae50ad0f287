/*
 * Lets the user pick a font size and a font style from two lists and apply them. Each adapter
 * starts with the value stored in AppState and tracks the tapped row as its selection. The button
 * compares both selections with AppState. If either differs, it calls onSettingsChanged, writes
 * both back and starts DashboardActivity in a cleared task. The host activity is then finished
 * unless a ResourceMessageException was thrown, in which case its message is shown instead.
 */
package app.settings.font;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.valvirix.mobilebank.ui.dashboard.DashboardActivity;
import com.valvirix.tosenew.R;

import app.config.AppConfig;
import app.messages.AppState;
import app.transfer.ResourceMessageException;
import app.ui.FontSize;
import app.ui2.BaseFragment;

public class FontSettingFragment extends BaseFragment {

    /**
     * Both adapters are kept as fields so the button listener can read their selections.
     */
    private FontSizeAdapter fontSizeAdapter;
    private FontStyleAdapter fontStyleAdapter;

    public static FontSettingFragment newInstance() {
        FontSettingFragment fragment = new FontSettingFragment();
        // An empty bundle; no argument is read back.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.action_bar_title_change_font_size;
    }

    @Override
    public boolean hasCustomTitle() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_change_setting_font, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        // Styles
        ListView fontStyleList = view.findViewById(R.id.font_style_list);
        // The style list is seeded with AppState.getThemeColor(), the same value the button later
        // compares against and writes with setThemeColor.
        fontStyleAdapter = new FontStyleAdapter(AppConfig.getFontList(), requireActivity(), AppState.getThemeColor());
        fontStyleList.setAdapter(fontStyleAdapter);
        fontStyleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without notifyDataSetChanged, the old check mark stays until the list redraws
                // for another reason.
                fontStyleAdapter.setSelected(fontStyleAdapter.getItem(position));
                fontStyleAdapter.notifyDataSetChanged();
            }
        });
        // Sizes
        ListView fontSizeList = view.findViewById(R.id.font_size_list);
        // The size list is seeded with the stored font size, so that row shows the check mark
        // first.
        fontSizeAdapter = new FontSizeAdapter(FontSize.getFontSizeList(), requireActivity(), AppState.getFontSize());
        fontSizeList.setAdapter(fontSizeAdapter);
        fontSizeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fontSizeAdapter.setSelected(fontSizeAdapter.getItem(position));
                fontSizeAdapter.notifyDataSetChanged();
            }
        });

        Button settingFontBtn = view.findViewById(R.id.change_setting_font_btn);
        settingFontBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both getSelected() values must be non-null, because equals is called on
                    // them. For example, stored Medium with Large tapped differs, so the change is
                    // applied. With both unchanged, nothing is written and the activity just
                    // finishes.
                    if (!fontSizeAdapter.getSelected().equals(AppState.getFontSize()) ||
                            !fontStyleAdapter.getSelected().equals(AppState.getThemeColor())) {
                        // change setting notification
                        onSettingsChanged();

                        // onSettingsChanged runs before these writes, so an override still sees
                        // the old AppState values.
                        AppState.setFontSize(fontSizeAdapter.getSelected());
                        AppState.setThemeColor(fontStyleAdapter.getSelected());
                        // restart the dashboard in a fresh task so the new font applies
                        Intent intent = new Intent(requireActivity(), DashboardActivity.class);
                        // CLEAR_TASK with NEW_TASK drops the existing activities of the task, so
                        // the dashboard is built again with the new settings.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        requireActivity().startActivity(intent);
                    }
                    // This runs whether or not anything changed.
                    requireActivity().finish();
                } catch (ResourceMessageException e) {
                    e.printStackTrace();
                    // On this path the activity is not finished, and the user stays on the screen
                    // with the error.
                    showErrorRes(e.getMessageResId());
                }
            }
        });
    }

    /**
     * Empty here. It is public, so a subclass can override it to react before the new values are
     * stored.
     */
    public void onSettingsChanged(){

    }
}
