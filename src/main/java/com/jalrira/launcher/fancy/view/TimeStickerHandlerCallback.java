/*
 * Drives the time sticker's once-a-second refresh on a Handler. Each MSG_TICK clears pending
 * ticks, reads the current time text and redraws through the drawing method chosen by styleType.
 * It then applies the view's transform and schedules the next tick only while tickRunning is true.
 */
package com.jalrira.launcher.fancy.view;

import android.os.Handler;
import android.os.Message;

import com.jalrira.launcher.fancy.util.TimeUtils;

class TimeStickerHandlerCallback
        implements Handler.Callback
{
    final TimeStickerView stickerView;

    TimeStickerHandlerCallback(TimeStickerView stickerView)
    {
        this.stickerView = stickerView;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case TimeStickerView.MSG_TICK:
                // Removing queued ticks first keeps at most one tick pending, so extra sends do
                // not multiply the refresh rate.
                this.stickerView.tickHandler.removeMessages(TimeStickerView.MSG_TICK);
                this.stickerView.timeText = TimeUtils.getTimeText();

                // Redraw according to the sticker's style
                switch(this.stickerView.styleType)
                {
                    // Styles 0 and 1 pair the time with the date, 2 and 5 with the weekday, and 7
                    // passes only the short date. Styles 3, 4 and 8 to 11 pass only the time, and
                    // 6 passes nothing. secondaryText is updated only for 0, 1, 2, 5 and 7.
                    case 0:
                        this.stickerView.secondaryText = TimeUtils.getDateText();
                        this.stickerView.drawStackedText(this.stickerView.timeText, this.stickerView.secondaryText);
                        break;
                    case 1:
                        this.stickerView.secondaryText = TimeUtils.getDateText();
                        this.stickerView.drawSplitRow(this.stickerView.timeText, this.stickerView.secondaryText);
                        break;
                    case 2:
                        this.stickerView.secondaryText = TimeUtils.getWeekText();
                        this.stickerView.drawStackedText(this.stickerView.timeText, this.stickerView.secondaryText);
                        break;
                    case 3:
                        this.stickerView.drawColonText(this.stickerView.timeText);
                        break;
                    case 4:
                        this.stickerView.drawBoldStackedText(this.stickerView.timeText);
                        break;
                    case 5:
                        this.stickerView.secondaryText = TimeUtils.getWeekText();
                        this.stickerView.drawCircleBadge(this.stickerView.timeText, this.stickerView.secondaryText);
                        break;
                    case 6:
                        this.stickerView.drawCircleStyle();
                        break;
                    case 7:
                        this.stickerView.secondaryText = TimeUtils.getShortDateText();
                        this.stickerView.drawClockFace(this.stickerView.secondaryText);
                        break;
                    case 8:
                        this.stickerView.drawBoldIconText(this.stickerView.timeText);
                        break;
                    case 9:
                        this.stickerView.drawBoldIconLarge(this.stickerView.timeText);
                        break;
                    case 10:
                        this.stickerView.drawIconTextBoth(this.stickerView.timeText);
                        break;
                    case 11:
                        this.stickerView.drawIconNumber(this.stickerView.timeText);
                        break;
                    // Any other style draws nothing new but still refreshes the transform and
                    // reschedules.
                    default:
                        break;
                }

                this.stickerView.refreshTransform();
                // Tick again in one second while running
                if (this.stickerView.tickRunning)
                    this.stickerView.tickHandler.sendEmptyMessageDelayed(TimeStickerView.MSG_TICK, 1000L);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
