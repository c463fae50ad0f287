package com.valvirix.mobilebank.ui.branches.around;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.List;

/**
 * A seek bar with one step for each of its labels; stopping on a step reports that step's
 * position to the item click listener.
 */
public class ComboSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    private List<String> items;
    private AdapterView.OnItemClickListener itemClickListener;

    public ComboSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setAdapter(List<String> items) {
        this.items = items;
        setMax(items.size() - 1);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        setContentDescription(items == null ? null : items.get(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(null, this, getProgress(), getProgress());
        }
    }
}
