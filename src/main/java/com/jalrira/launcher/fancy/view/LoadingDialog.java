package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.jalrira.launcher.fancy.base.BaseDialog;

/**
 * A tip shown as soon as it is built: the picture resId, closed by a tap on it or outside it.
 */
public class LoadingDialog extends BaseDialog implements View.OnClickListener {

	public LoadingDialog(Context context, int resId) {
		super(context);
		ImageView image = new ImageView(context);
		image.setImageResource(resId);
		image.setOnClickListener(this);
		setOutsideCancelable(true);
		setContent(image);
		show();
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
