/*
 * A text view that counts down whole seconds as "mm:ss". init sets the starting value and draws
 * it. start schedules a java.util.Timer task that lowers mSeconds once a second on the timer
 * thread. Each tick posts a message to a Handler, which redraws the text on the view's looper
 * thread. The flag state and mSeconds are shared by both threads. Clearing state, through stop,
 * init or the count reaching zero, makes the timer and task get cancelled and nulled.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTextView extends TextView {
  /**
   * True only while a count is running. The task reads it on every tick to decide whether to tear
   * itself down.
   */
  private boolean state = false;
  /**
   * Remaining seconds. The timer thread decrements it and the handler reads it.
   */
  private long mSeconds;
  private final int what_count_down_tick = 1;
  private TimerTask mTimerTask = null;
  private Timer mTimer = null;

  public CountdownTextView(Context context) {
    super(context);
  }

  public CountdownTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void init(long seconds) {
    Log.e("yyl", "init>" + seconds);
    mSeconds = seconds;
    // Does not cancel a running timer. Clearing the flag makes that task cancel itself on its next
    // tick, one second at most later.
    state = false;
    // Zero or negative input shows "00:00" instead of being formatted.
    if (mSeconds <= 0) {
      setText("00:00");
    } else {
      setText(second2TimeSecond(mSeconds));
    }
  }

  /**
   * The first tick comes one second after the call. When the count reaches 0, the task cancels and
   * nulls both the timer and the task, so a later start() builds fresh ones. A start() while a
   * task is still scheduled first stops it, since a task cannot be scheduled twice.
   */
  public void start() {
    Log.e("yyl", "start");
    stop();
    state = true;
    if (mTimer == null) {
      mTimer = new Timer();
    }

    if (mTimerTask == null) {
      mTimerTask = new TimerTask() {
        @Override public void run() {
          try {
            if (state) {
              if (mSeconds > 0) {
                // Decrement first, then post. The handler draws whatever value mSeconds holds when
                // the message is handled. With init(3), ticks show "00:02", "00:01" and "00:00",
                // and the fourth tick finds 0 and tears the timer down.
                mSeconds--;
                mHandler.sendEmptyMessage(what_count_down_tick);
              } else {
                state = false;
                if (mTimer != null) {
                  mTimer.cancel();
                  mTimer = null;
                }
                if (mTimerTask != null) {
                  mTimerTask.cancel();
                  mTimerTask = null;
                }
              }
            } else {
              // Reached after stop or init cleared the flag, so the old task also releases the
              // timer.
              if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
              }
              if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };
    }
    if (mTimer != null && mTimerTask != null) {
      mTimer.schedule(mTimerTask, 1000, 1000);
    }
  }

  public void stop() {
    state = false;
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    if (mTimerTask != null) {
      mTimerTask.cancel();
      mTimerTask = null;
    }
  }

  /**
   * The no-argument Handler binds to the looper of the thread that builds the view, so setText
   * runs there rather than on the timer thread.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case what_count_down_tick:
          if (mSeconds <= 0) {
            setText("00:00");
          } else {
            setText(second2TimeSecond(mSeconds));
          }
          break;
      }
    }
  };

  /**
   * Splits a count into minutes and seconds, each zero-padded to two digits. For 125 that gives 2
   * and 5, so "02:05". For 600 it gives "10:00". Minutes above 99 print in full, as in 6000 giving
   * "100:00".
   */
  private String second2TimeSecond(final long second) {
    long minutes;
    long seconds;
    minutes = second / 60;
    seconds = second % 60;
    String minuteString;
    if (minutes < 10) {
      minuteString = "0";
      if (minutes == 0) {
        minuteString += "0";
      } else {
        minuteString += String.valueOf(minutes);
      }
    } else {
      minuteString = String.valueOf(minutes);
    }
    String secondString;
    if (seconds < 10) {
      secondString = "0";
      if (seconds == 0) {
        secondString += "0";
      } else {
        secondString += String.valueOf(seconds);
      }
    } else {
      secondString = String.valueOf(seconds);
    }
    return minuteString + ":" + secondString;
  }
}
