/*
 * Receives the city name chosen for a weather sticker. A non-empty name starts a weather load and
 * re-adds the sticker through addToParent, then refreshes the launcher. An empty name removes the
 * sticker.
 */
package com.jalrira.launcher.fancy.view;

import android.text.TextUtils;

class WeatherCityListener implements StringCallback {
	final WeatherStickerView owner;
    private final boolean resetPosition;
    WeatherCityListener(final WeatherStickerView owner, final boolean resetPosition) {
        this.owner = owner;
		this.resetPosition = resetPosition;
	}
	
	@Override
	public void onNameChosen(String name) {
		owner.city = name;
		if (!TextUtils.isEmpty(owner.city)) {
			owner.loadWeather();
			if (resetPosition) {
				owner.addToParent();
			} else {
				// When resetPosition is false, center and scale are restored from the style first.
				// For example, x 100 with content width 80 gives center x 140.
				owner.center.x = (owner.style.x + owner.content.getWidth() / 2);
				owner.center.y = (owner.style.y + owner.content.getHeight() / 2);
				owner.scale = owner.style.scale;
				owner.addToParent();
			}
			// The page is saved with the city.
			LauncherUtils.getInstance(owner.context).refresh();
		} else {
			// changeListener is used here without a null check, so it must be set before an empty
			// name can arrive.
			owner.changeListener.removeSticker(owner.style, owner);
		}
	}
}
