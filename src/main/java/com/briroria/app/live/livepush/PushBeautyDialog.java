/*
 * Dialog fragment with one checkbox for the stream's beauty filter. The starting state travels in
 * the arguments, while the pusher and listener are set through setters after newInstance. Each
 * toggle updates the pusher first and then the listener.
 */
package com.briroria.app.live.livepush;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alivc.live.pusher.AlivcLivePusher;

/**
 * Beauty settings of the stream: one switch that turns the pusher's beauty filter on or off and
 * reports the new state to the push screen.
 */
public class PushBeautyDialog extends DialogFragment {
    /**
     * Plain fields that are not saved in the arguments, so they are null if the fragment is
     * recreated. The null checks then leave a toggle changing only the checkbox.
     */
    private AlivcLivePusher mAlivcLivePusher;
    private LivePushFragment.BeautyListener mBeautyListener;

    public static PushBeautyDialog newInstance(boolean beautyOn) {
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, which the fragment manager restores when the fragment is
        // recreated.
        args.putBoolean("beautyOn", beautyOn);
        PushBeautyDialog dialog = new PushBeautyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setAlivcLivePusher(AlivcLivePusher pusher) {
        mAlivcLivePusher = pusher;
    }

    public void setBeautyListener(LivePushFragment.BeautyListener listener) {
        mBeautyListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CheckBox beautySwitch = new CheckBox(requireContext());
        beautySwitch.setText("美颜");
        // Set before the listener is attached, so the initial state calls neither setBeautyOn nor
        // the listener.
        beautySwitch.setChecked(requireArguments().getBoolean("beautyOn"));
        beautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAlivcLivePusher != null) {
                    mAlivcLivePusher.setBeautyOn(isChecked);
                }
                if (mBeautyListener != null) {
                    mBeautyListener.onBeautySwitch(isChecked);
                }
            }
        });
        return new AlertDialog.Builder(requireContext()).setView(beautySwitch).create();
    }
}
