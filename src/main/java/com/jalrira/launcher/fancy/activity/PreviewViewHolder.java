/*
 * Holds the icon, thumbnail and title views of one preview item, along with a PaperThumbAdapter
 * reference.
 */
package com.jalrira.launcher.fancy.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PreviewViewHolder {
   public ImageView iconView;
   public ImageView thumbView;// 缩略图视图
   public TextView titleView;
   final PaperThumbAdapter adapter;
   
   PreviewViewHolder(PaperThumbAdapter adapter)
   {
     this.adapter = adapter;
   }
}
