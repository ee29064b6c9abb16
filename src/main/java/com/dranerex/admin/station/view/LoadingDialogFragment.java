/*
 * Modal loading dialog that shows a hint text with animated jumping dots, which are stopped
 * whenever the dialog goes away. The hint comes from the KEY_HINT argument, so the fragment must
 * be given an arguments bundle before it is created.
 */
package com.dranerex.admin.station.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranerex.admin.station.R;

public class LoadingDialogFragment extends DialogFragment {

    public static final String KEY_HINT = "hint";
    private TextView mLoadingTextView;

    private JumpingBeans mJumpingBeans;

    private String mHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must carry an arguments bundle;
        // a missing hint key only yields null text.
        mHint = getArguments().getString(KEY_HINT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View containerView = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_loading, null);
        initViews(containerView);

        Dialog dialog = new Dialog(getActivity(), R.style.DialogBottom);
        dialog.setContentView(containerView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Centred and stretched to full width; the height comes from the layout and the
        // DialogBottom style.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean eventConsumed = false;
                // Back dismisses the fragment and consumes the key. Every other key returns false
                // so the dialog handles it as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    eventConsumed = true;
                }
                return eventConsumed;
            }
        });
        return dialog;
    }

    private void initViews(View pContainerView) {
        mLoadingTextView = (TextView) pContainerView.findViewById(R.id.loading_textview);
        mLoadingTextView.setText(mHint);
        mJumpingBeans = new JumpingBeans.Builder().appendJumpingDots(mLoadingTextView).build();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mJumpingBeans != null) {
            mJumpingBeans.stopJumping();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (mJumpingBeans != null) {
            mJumpingBeans.stopJumping();
        }
    }
}
