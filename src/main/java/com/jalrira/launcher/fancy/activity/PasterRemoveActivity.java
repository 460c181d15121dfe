package com.jalrira.launcher.fancy.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.jalrira.launcher.fancy.R;
import com.jalrira.launcher.fancy.application.FancyLauncherApplication;
import com.jalrira.launcher.fancy.base.BaseActivity;
import com.jalrira.launcher.fancy.model.ItemPreview;
import com.jalrira.launcher.fancy.util.BitmapUtils;
import com.jalrira.launcher.fancy.util.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The downloaded packs, each with a delete button (PasterRemoveClickListener). A deleted pack is
 * announced with ACTION_REMOVE_IMAGE.
 */
public class PasterRemoveActivity extends BaseActivity {

	Context context;
	/**
	 * One per unzipped pack: title its folder (as PasterInfo.getUnzipPath gives it), subtitle its
	 * name, icon its icon.
	 */
	private final ArrayList<ItemPreview> pasters = new ArrayList<ItemPreview>();
	private PasterRemoveAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_paster_remove);

		findViewById(R.id.paster_remove_close).setOnClickListener(new PasterRemoveCloseListener(this));
		ListView listView = (ListView) findViewById(R.id.paster_remove_list);
		listView.setEmptyView(findViewById(R.id.paster_remove_empty));
		adapter = new PasterRemoveAdapter(this, pasters);
		listView.setAdapter(adapter);
		// Posted, so the list is read once the screen is up.
		listView.post(new PasterRemoveLoader(this));

		FancyLauncherApplication.getInstance().getOpenScreens().register(this);
	}

	void loadPasters() {
		pasters.clear();
		File[] folders = new File(Constants.PASTER_DIR).listFiles();
		if (folders != null) {
			Arrays.sort(folders);
			for (File folder : folders) {
				if (folder.isDirectory()) {
					ItemPreview paster = new ItemPreview();
					paster.setTitle(Constants.PASTER_DIR + folder.getName());
					paster.setSubtitle(folder.getName());
					paster.setIcon(BitmapUtils.loadBitmap(context, new File(folder, "icon").getPath()));
					pasters.add(paster);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
}
