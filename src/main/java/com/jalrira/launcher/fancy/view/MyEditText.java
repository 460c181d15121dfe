/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties the field when a touch is released over that icon. Focus changes and
 * text changes both route through showClearIcon, and the focused field lets onTextChanged ignore
 * edits made while unfocused. A static helper also builds a horizontal shake animation.
 */
package com.jalrira.launcher.fancy.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.jalrira.launcher.fancy.R;

public class MyEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

  //尾部的删除图标
  private Drawable clearDrawable;
  private boolean focused;

  public MyEditText(Context context) {
      this(context, null);
  }

  public MyEditText(Context context, AttributeSet attrs) {
      this(context, attrs, android.R.attr.editTextStyle);
  }

  public MyEditText(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init();
  }

  /**
   * 初始化MyEditText相关元素
   */
  private void init() {
      //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
      clearDrawable = getCompoundDrawables()[2];
      if (clearDrawable == null) {
          clearDrawable = getResources()
                  .getDrawable(R.drawable.setting_thememanage_delete);
      }
      // setCompoundDrawables uses the drawable's own bounds, so they are set once here to its
      // intrinsic size; without them the icon would draw with empty bounds.
      clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(),
              clearDrawable.getIntrinsicHeight());
      //默认设置隐藏图标
      showClearIcon(false);
      //设置焦点改变的监听
      this.setOnFocusChangeListener(this);
      //设置输入框里面内容发生改变的监听
      this.addTextChangedListener(this);
  }

  /**
   * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件 当我们按下的位置 在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度 和
   * EditText的宽度 - 图标到控件右边的间距之间我们就算点击了图标，竖直方向就算我们随便点
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
      switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
              if (getCompoundDrawables()[2] != null) {
                  // The hit zone spans from width minus total right padding to width minus plain
                  // right padding. Example: width 300, padding right 10, a 40 px icon and no
                  // drawable padding give total right padding 50, so a release at x between 250
                  // and 290 clears the text.
                  boolean touchable = event.getX() > (getWidth()
                          - getTotalPaddingRight())
                          && (event
                          .getX() < ((getWidth() - getPaddingRight())));
                  if (touchable) {
                      // Emptying the text fires onTextChanged with length 0, which hides the icon
                      // again.
                      this.setText("");
                  }
              }
              break;
          case MotionEvent.ACTION_CANCEL:
              break;
          default:
              break;
      }
      return super.onTouchEvent(event);
  }

  /**
   * 左右抖动的动画
   *
   * @param Iteration 抖动次数
   */
  public static Animation shakeAnimation(int Iteration) {
      // Moves 10 px right in x, and CycleInterpolator turns that into a sine swing between -10 and
      // +10 px repeated Iteration times over 1000 ms; with 5 cycles each swing takes 200 ms.
      Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
      translateAnimation.setInterpolator(new CycleInterpolator(Iteration));
      translateAnimation.setDuration(1000);
      return translateAnimation;
  }

  public void setShakeAnimation() {
      // setAnimation only attaches the animation; unlike startAnimation it does not invalidate the
      // view, so it plays when the view next draws.
      this.setAnimation(shakeAnimation(5));
  }

  /**
   * 当MyEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
   */
  @Override
  public void onFocusChange(View v, boolean hasFocus) {
      this.focused = hasFocus;
      if (hasFocus) {
          showClearIcon(getText().length() > 0);
      } else {
          showClearIcon(false);
      }
  }

  /**
   * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
   * 
   * @param visible
   */
  protected void showClearIcon(boolean visible) {
      Drawable right = visible ? clearDrawable : null;
      // The other three slots are read back each time, so left, top and bottom drawables are kept.
      setCompoundDrawables(getCompoundDrawables()[0],
              getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
  }

  /**
   * 当输入框里面内容发生变化的时候回调的方法
   */
  @Override
  public void onTextChanged(CharSequence s, int start, int count,
          int after) {
      if (focused) {
          showClearIcon(s.length() > 0);
      }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {

  }

  @Override
  public void afterTextChanged(Editable s) {

  }

}
