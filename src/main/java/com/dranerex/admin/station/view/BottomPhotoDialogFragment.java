/*
 * Shows a bottom sheet with three buttons: take a photo, pick one from the gallery, or cancel. The
 * camera button needs the "camera_path" string argument, and the camera saves the picture to that
 * file. Both requests are started on the host activity, which handles the result by request code.
 * Each button closes the dialog after acting.
 */
package com.dranerex.admin.station.view;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dranerex.admin.station.R;

import java.io.File;

/**
 * Bottom dialog to take a photo into the "camera_path" argument (request 2) or to pick one from the
 * gallery (request 1). Both requests are started by the activity, so its onActivityResult gets
 * them.
 */
public class BottomPhotoDialogFragment extends DialogFragment {

    public static final int REQUEST_GALLERY = 1;
    public static final int REQUEST_CAMERA = 2;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the view is placed into the Dialog afterwards with
        // setContentView.
        View containerView = getActivity().getLayoutInflater().inflate(R.layout.view_dialog_bottom, null);

        containerView.findViewById(R.id.dialog_btn_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment must be given arguments containing "camera_path". Without them,
                // this click fails with a NullPointerException.
                File photo = new File(getArguments().getString("camera_path"));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
                // Starting from the activity, not the fragment, means the result returns to the
                // activity's onActivityResult with request code 2. The picture is then at
                // camera_path, not in the result Intent.
                getActivity().startActivityForResult(intent, REQUEST_CAMERA);
                dismiss();
            }
        });
        containerView.findViewById(R.id.dialog_btn_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked picture comes back to the activity's onActivityResult under request
                // code 1, as a content URI in the result Intent.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getActivity().startActivityForResult(intent, REQUEST_GALLERY);
                dismiss();
            }
        });
        containerView.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window is anchored to the bottom edge and stretched to full width. It must be
        // configured after setContentView, on the Dialog's own window.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogBottom);
        dialog.setContentView(containerView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }
}
