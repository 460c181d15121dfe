/*
 * Builds a Toast whose view is the centor_widget layout showing the given text, placed so that its
 * centre sits at 70% of the screen height.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.util.ScreenUtils;

public class CenterToast extends Toast {
    public CenterToast(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        // Resolves the string resource and delegates to the CharSequence version.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        CenterToast result = new CenterToast(context);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View v = inflate.inflate(R.layout.centor_widget, null);
        TextView tv = (TextView) v.findViewById(R.id.message);
        tv.setText(text);

        result.setDuration(duration);
        result.setView(v);

        // Measuring with UNSPECIFIED gives the view's natural height, which the offset below needs
        // before the toast is shown. For example, on a 1920 px screen with a 100 px view the top
        // offset is 1344 - 50 = 1294 px.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Center the toast at 70% of the screen height
        result.setGravity(Gravity.TOP, 0, ScreenUtils.getScreenHeight(context) * 7 / 10 - v.getMeasuredHeight() / 2);

        return result;
    }
}
