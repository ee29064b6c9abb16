/*
 * Confirmation dialog with a content line, a description, and cancel and commit buttons;
 * subclasses override doCommit and doCancel to act on each choice. The setters only store the
 * texts and the hidden-cancel flag, and onCreate applies them, so they must be set before the
 * dialog is first shown.
 */
package com.dranerex.admin.station.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranerex.admin.station.R;

public class LiZhiDialog extends Dialog {
    private String mContent;
    private String mDesc;
    private boolean mHideCancel = false;
    private TextView mContentTextView;
    private TextView mDescTextView;

    public LiZhiDialog(Context pContext, int pTheme) {
        super(pContext, pTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_quit);
        mContentTextView = (TextView) findViewById(R.id.lizhi_dialog_content_textview);
        mDescTextView = (TextView) findViewById(R.id.lizhi_dialog_desc_textview);
        // A null content or description keeps the text from the layout.
        if (null != mContent) {
            mContentTextView.setText(mContent);
        }
        if (null != mDesc) {
            mDescTextView.setText(mDesc);
        }
        TextView cancelTextView = (TextView) findViewById(R.id.dialog_cancel_textview);
        // The cancel button is hidden only if hideCancelButton was called before onCreate.
        if (mHideCancel) {
            cancelTextView.setVisibility(View.GONE);
        }
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button runs its hook first and then dismisses, so the hook runs while the
                // dialog is still showing.
                doCancel();
                LiZhiDialog.this.dismiss();
            }
        });

        TextView commitTextView = (TextView) findViewById(R.id.dialog_commit_textview);
        commitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCommit();
                LiZhiDialog.this.dismiss();
            }
        });
    }

    /**
     * commit the operator
     * you can override, default null
     */
    public void doCommit() {

    }

    /**
     * cancel the operator
     * you can override, default null
     */
    public void doCancel() {

    }

    public void hideCancelButton() {
        mHideCancel = true;
    }

    /**
     * set content when init dialog
     *
     * @param pContent
     */
    public void setContent(String pContent) {
        // Stores the text only; once onCreate has run, calling this does not change the shown
        // text.
        mContent = pContent;

    }

    /**
     * Description text, applied in onCreate just like the content.
     */
    public void setDesc(String pContent) {
        mDesc = pContent;
    }
}
