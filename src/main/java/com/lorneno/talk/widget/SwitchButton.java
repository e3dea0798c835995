/*
 * Draws an on/off switch on a canvas: a capsule track, a white inner fill that scales for the
 * color change, and a round thumb with a radial shadow and a stroke. onMeasure fixes the height
 * from the width, onSizeChanged derives all the geometry from that size, and onDraw reads the
 * geometry every frame. The state constants, together with lastState, decide how the thumb moves.
 * A touch-up turns a settled state into a transitional one, and animateTo applies the target after
 * a delay. colorProgress and moveProgress drop by 0.1 per frame, and onDraw keeps invalidating
 * until both reach zero. Listeners are called on touch-up, before the target state is applied.
 */
package com.lorneno.talk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This widget provides a control with two states: ON and OFF.
 */
public class SwitchButton extends View {
    // 四个状态常量
    public static final int STATE_CLOSED = 1;
    /**
     * The numeric gaps between these constants matter: computeThumbOffset switches on state minus
     * lastState, which ranges from -3 to 3.
     */
    public static final int STATE_CLOSING = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_OPENED = 4;

    /**
     * A callback that notifies clients when the state changes.
     */
    public interface OnStateChangedListener {
        /**
         * Called when the switch is closed
         */
        void onClosed(SwitchButton view);

        /**
         * Called when the switch is turned on
         */
        void onOpened(SwitchButton view);

        /**
         * Called with true when the switch is heading toward STATE_OPENED.
         */
        void onStateChanged(SwitchButton view, boolean isOpened);
    }
    private final Paint paint = new Paint();//画笔对象
    private final Path backgroundPath = new Path();//大背景
    private final Path thumbPath = new Path();
    private final RectF thumbRect = new RectF();

    private RadialGradient shadowGradient;//径向渐变

    private int viewWidth;
    private int viewHeight;
    private float contentWidth;
    private float contentHeight;
    private float rectLeft;
    private float rectTop;
    private float trackWidth;
    private float trackHeight;
    private float centerX;
    private float centerY;
    private float offsetY;
    private float paddingTop;
    private float paddingLeft;
    private float thumbSize;

    private float openX;
    private float closeX;
    private float middleX;
    private float pressedX;

    private float maxBottom;
    private float maxRight;
    private float innerRadius;
    private float scale;
    private float strokeWidth;
    private float moveDistance;

    private float colorProgress;
    private float moveProgress;
    private int state = STATE_CLOSED;
    private int lastState = STATE_CLOSED;
    private boolean enableAnimation = true;//滑动有没有动画
    /**
     * A no-op default, so onTouchEvent can call it without a null check; the setter rejects null.
     */
    private OnStateChangedListener stateChangedListener = new OnStateChangedListener() {
        @Override
        public void onOpened(SwitchButton view) {

        }

        @Override
        public void onStateChanged(SwitchButton view, boolean isOpened) {

        }

        @Override
        public void onClosed(SwitchButton view) {

        }
    };

    public SwitchButton(Context context) {
        this(context, null);
    }

 @SuppressLint("NewApi")
public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    /**
     * Builds a capsule: the first arc sweeps the left half-circle from bottom to top, and the
     * second draws the right half shifted by progress * moveDistance. At progress 0 the thumb is a
     * circle, and at 1 it is stretched by moveDistance. thumbRect.top and bottom come from
     * onSizeChanged.
     */
    private void buildThumbPath(float progress) {
        thumbPath.reset();

       thumbRect.left = paddingLeft + strokeWidth / 2;
       thumbRect.right = maxRight - strokeWidth / 2;

      //半圆的效果
        thumbPath.arcTo(thumbRect, 90, 180);

        // Draw clockwise from topLeft then downLeft horizontally

        // Draw clockwise from topRight then downRight horizontally
       thumbRect.left = paddingLeft + (progress * moveDistance) + strokeWidth / 2;
      thumbRect.right = maxRight + (progress * moveDistance) - strokeWidth / 2;

        thumbPath.arcTo(thumbRect, 270, 180);

        thumbPath.close();
    }

    /**
     * Interpolates the thumb x from the transition between lastState and state. For example,
     * CLOSED to OPENED gives diff 3, so the offset is openX - p * (openX - closeX): as
     * moveProgress decays from 1 to 0, the thumb slides from closeX to openX. Combinations not
     * listed fall through to 0. The result is made relative to closeX because onDraw translates
     * from the left edge.
     */
    private float computeThumbOffset(float progress) {
       float offsetX;

       int diff = state - lastState;
        switch (diff) {
            case -3:
                offsetX = closeX - progress * (closeX - openX);
                break;
            case -2:
                offsetX =
                        state == STATE_CLOSED ? closeX + progress * (middleX - closeX) : state == STATE_CLOSING ? pressedX + progress * (openX - pressedX) : 0;
                break;
            case -1:
                offsetX = state == STATE_OPENING ? middleX + progress * (openX - middleX)
                        : state == STATE_CLOSED ? closeX + progress * (pressedX - closeX) : 0;
                break;
            case 1:
                offsetX =
                        state == STATE_CLOSING ? pressedX - progress * (pressedX - closeX) : state == STATE_OPENED ? openX - progress * (openX - middleX) : 0;
                break;
            case 2:
                offsetX = state == STATE_OPENED ? openX - progress * (openX - pressedX)
                        : state == STATE_OPENED ? middleX - progress * (middleX - closeX) : 0;
                break;
            case 3:
                offsetX = openX - progress * (openX - closeX);
                break;
            default:
                offsetX = 0;
        }
        return offsetX - closeX;
   }

    // State change
    private void changeState(int newState) {
       // An unchanged state returns before lastState is overwritten, so the origin of the current
       // transition is kept. postInvalidate may be called off the UI thread.
       if (newState == state) {
           return;
       }
       lastState = state;
       state = newState;
       postInvalidate();
    }

    /**
     * With animation on, the target is applied 300 ms later on the UI thread through postDelayed;
     * otherwise it is applied at once.
     */
    private synchronized void animateTo(final int targetState) {
        if (enableAnimation) {
            postDelayed(new Runnable() {
                @Override
             public void run() {
                   applyState(targetState);
                }
            }, 300);//300ms后执行
        } else {
         applyState(targetState);
        }
    }

    /**
     * Only OPENED or CLOSED is accepted. colorProgress restarts at 1 only when lastState is on the
     * other side, for example after a touch-up from CLOSED set state CLOSING with lastState
     * CLOSED. moveProgress always restarts at 1, and changeState then makes lastState the
     * transitional state (CLOSING to OPENED gives diff 2).
     */
    private void applyState(int targetState) {
         if (targetState == STATE_OPENED || targetState == STATE_CLOSED) {
            if ((targetState == STATE_OPENED && (lastState == STATE_CLOSED || lastState == STATE_CLOSING))
                || (targetState == STATE_CLOSED && (lastState == STATE_OPENED || lastState == STATE_OPENING))) {
                colorProgress = 1f;
          }
               moveProgress = 1.f;
                changeState(targetState);
           }
         }
    public boolean isEnableAnimation() {
        return enableAnimation;
    }
    public void setEnableAnimation(boolean isEnableAnimation) {
        this.enableAnimation = isEnableAnimation;
    }

    /**
     * Set off-switch along with animation (if animation is enable).
     */
    public void setOn(boolean isOn) {
        animateTo(isOn ? STATE_OPENED : STATE_CLOSED);
    }

    /**
     * Get current state
     */
    public int getState() {
        return state;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);

       // Draw background
       boolean isOpen = (state == STATE_OPENED || state == STATE_OPENING);
        paint.setStyle(Style.FILL);//填充，而不是画边框
       paint.setColor(isOpen ? 0xFF4BD763 : 0xFFE3E3E3);//画笔颜色
        canvas.drawPath(backgroundPath, paint);//1.画圆角矩形

      // Draw internal colored

         colorProgress = colorProgress - .1f > 0 ? colorProgress - .1f : 0;//色值滑动的

      //滑动的过程
        moveProgress = moveProgress - .1f > 0 ? moveProgress - .1f : 0;


        // Compute color
        float targetScale = isOpen ? colorProgress : (1 - colorProgress);
        float scaleDensity = scale * targetScale;
        float scaleTranslate = (openX + innerRadius - centerX) * (isOpen ? (1 - colorProgress) : colorProgress);
        canvas.save();
        canvas.scale(scaleDensity, scaleDensity,
                                    centerX + scaleTranslate, centerY);
         paint.setColor(Color.WHITE);
          canvas.drawPath(backgroundPath, paint);//2.画中心稍微一点点的白色
             canvas.restore();

       // Draw thumb(带阴影的)
       canvas.save();
       // The thumb is moved sideways by the computed offset and down by offsetY, so the shadow is
       // drawn lower than the white thumb.
       final float thumbOffsetX = computeThumbOffset(moveProgress);
       canvas.translate(thumbOffsetX, offsetY);

       // Transitional states stretch the thumb with 1 - moveProgress, settled states with
       // moveProgress.
       buildThumbPath(state == STATE_OPENING || state == STATE_CLOSING ?
                                  (1 - moveProgress) : moveProgress);//滑动逻辑

      paint.setStyle(Style.FILL);
      paint.setColor(0xFF333333);
      paint.setShader(shadowGradient);
       canvas.drawPath(thumbPath, paint);//画了白色小圆圈之下的阴影

       // Draw order : backgroundPath(外层圆环) -> background(中间圆环) ->
       //  thumb(内层小白点) -> thumb stroke(小白点的边框)

       paint.setShader(null);
       // Undoing offsetY draws the white thumb over the shadow but higher, so the shadow shows
       // below it.
       canvas.translate(0,-offsetY);//平移
       canvas.scale(.98f, .98f, thumbSize / 2, thumbSize / 2);//表示内部的小的白色圆圈的缩放的值
       paint.setStyle(Style.FILL);
       paint.setColor(Color.WHITE);
       canvas.drawPath(thumbPath, paint);//渲染内层小的白色圆圈

       // Draw thumb stroke

       paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(strokeWidth * .5f);
       paint.setColor(isOpen ? 0xFF4ADA60 : 0xFFBFBFBF);//边框颜色
        canvas.drawPath(thumbPath, paint);//边框效果

        canvas.restore();

      // Clears the shader and stroke settings before the next frame sets them again.
      paint.reset();

     // Request next frame
       if (colorProgress > 0 || moveProgress > 0) {
             invalidate();
      }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Ignores the height spec: for example, a width of 200 px gives a height of 130 px.
        setMeasuredDimension(width, (int) (width * .65f));
    }

    //计算尺寸,填满容器
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;
        rectTop = 0;
        rectLeft = 0;
        trackWidth = viewWidth;
        // The track uses 91% of the height, and offsetY is the remaining 9%. For 200x130 this
        // gives trackHeight 118.3 and offsetY 11.7.
        trackHeight = viewHeight * .91f;
        contentWidth = trackWidth - rectLeft;//父容器的整个宽
        contentHeight = trackHeight - rectTop;//父容器的整个高
       centerX = (rectLeft + trackWidth) / 2;//中心x
       centerY = (rectTop + trackHeight) / 2;
       offsetY = viewHeight - trackHeight;
       paddingTop = rectTop + 0;
       paddingLeft = rectLeft + 0;
       maxBottom = trackHeight;
        // With maxRight equal to trackHeight the thumb box is square. For 118.3 that gives
        // innerRadius 56.19, strokeWidth 5.915, moveDistance 11.24, openX 81.7 and scale 0.95.
        maxRight = trackHeight;
       thumbSize = maxBottom - paddingTop;
       innerRadius = (maxBottom - paddingTop) / 2 * .95f;

         moveDistance = innerRadius * .2f;
         strokeWidth = ((maxBottom - paddingTop) / 2 - innerRadius) * 2;//小圆的边宽

        openX = contentWidth - thumbSize;
        middleX = openX - moveDistance;
        closeX = 0;
        pressedX = 0;
        scale = 1 - strokeWidth / contentHeight;
      // Half-circles fill a square at each end of the track, and close joins them with straight
      // edges into a capsule.
      RectF backgroundRect = new RectF(rectLeft, rectTop, trackHeight, trackHeight);


        // Draw clockwise from topLeft then downLeft horizontally

        backgroundPath.reset();
        backgroundPath.arcTo(backgroundRect, 90, 180);

     backgroundRect.left = trackWidth - trackHeight;
       backgroundRect.right = trackWidth;
      // Draw clockwise from topRight then downRight horizontally
       backgroundPath.arcTo(backgroundRect, 270, 180);

       backgroundPath.close();//封闭画过的曲线

      // Create thumb rect
       thumbRect.left = paddingLeft;//padding = 0.0f
        thumbRect.right = maxRight;
       thumbRect.top = paddingTop + strokeWidth / 2;
        thumbRect.bottom = maxBottom - strokeWidth / 2;

       // Shadow


        shadowGradient = new RadialGradient(thumbSize / 2, thumbSize / 2,
                                                                                          thumbSize / 2,//半径 = thumbSize / 2,
                                                               0xFF000000, 0x00000000,//开始前颜色和结束后面的颜色
                                                               Shader.TileMode.CLAMP);//横向和纵向，由里向外的扩散渐变效果

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {//触摸事件
       // Only settled states react; during a transition, touches go straight to the superclass.
       if (state == STATE_OPENED || state == STATE_CLOSED) {
           switch (event.getAction()) {
               case MotionEvent.ACTION_DOWN://按下
                   // Returning true on ACTION_DOWN is what makes this view receive the later
                   // ACTION_UP.
                   return true;
               // CANCEL leaves the switch as it is.
               case MotionEvent.ACTION_CANCEL:
                   break;
              case MotionEvent.ACTION_UP:
                    lastState = state;
                  if (state == STATE_CLOSED) {
                      changeState(STATE_CLOSING);
                   } else if (state == STATE_OPENED) {
                       changeState(STATE_OPENING);
                   }
                  // Starts the slide at once; the target state is applied later by animateTo.
                  moveProgress = 1f;
                  invalidate();
                   if (stateChangedListener != null) {//事件回掉,松开手后会引发回掉
                       if (state == STATE_CLOSING) {
                          animateTo(STATE_OPENED);//滑动的逻辑结束
                          stateChangedListener.onOpened(this);
                       } else if (state == STATE_OPENING) {
                           animateTo(STATE_CLOSED);//滑动的逻辑结束
                           stateChangedListener.onClosed(this);//回调的函数
                       }
                       // True when the state is CLOSING, which here means moving toward
                       // STATE_OPENED.
                       stateChangedListener.onStateChanged(this, state == STATE_CLOSING);//产生回调
                   }
                   break;
               default:
                  break;
         }
       }
       return super.onTouchEvent(event);
    }

     /**
      * null is rejected so the listener field is never null.
      */
     public void setOnStateChangedListener(OnStateChangedListener listener) {
          if (listener == null) {
              throw new IllegalArgumentException(
                      "OnStateChangedListener is empty please check");
          }
          stateChangedListener = listener;
     }

      /**
       * Jumps straight to the state, with no delay and no listener calls. The progress values are
       * left unchanged, so if both are zero the next frame draws the settled thumb.
       */
      public void setState(boolean isOn) {
          changeState(isOn ? STATE_OPENED : STATE_CLOSED);
      }
}
