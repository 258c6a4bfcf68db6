/*
 * A full-screen view that draws a bitmap surface and forwards touches from one pointer at a time
 * to the ContextSetup event queue, stamped with wall-clock times. On every touch it first checks
 * the window-obscured flags and several device settings through ContextSetup, and queues an error
 * code with zero coordinates for each failed check. It then follows a single pointer through
 * activePointerId: a down starts tracking, moves of that pointer are forwarded, and an up or
 * cancel ends tracking. updateSurface swaps the drawn image, and resume clears the tracked
 * pointer.
 */
package app.assets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TouchOverlayView extends View {

  private ContextSetup setup;

  /**
   * Added to MotionEvent times, which count uptime milliseconds, to turn them into milliseconds
   * since the epoch; it is fixed once in the constructor.
   */
  private long eventTimeOffset;

  private Bitmap surface;

  private boolean paused = false;

  private Point surfaceSize;

  /**
   * Boxed so that null can mean no pointer is being tracked; otherwise it holds the id of the
   * followed pointer.
   */
  private Integer activePointerId = null;

  @Override
  protected void onDraw(Canvas canvas) {
    // setSystemGestureExclusionRects exists from API level 29, so older devices skip the exclusion
    // and only draw.
    if (Build.VERSION.SDK_INT >= 29) {

      List<Rect> rects = new ArrayList<>();
      // The left and right strips, each one eighth of the display width and full height, are kept
      // from system edge gestures so that touches there reach this view; on a 1080-wide display
      // each strip is 135 px.
      rects.add(new Rect(0, 0, ContextSetup.getDisplaySize().x / 8, ContextSetup.getDisplaySize().y));

      rects.add(new Rect(ContextSetup.getDisplaySize().x - ContextSetup.getDisplaySize().x / 8, 0,
          ContextSetup.getDisplaySize().x, ContextSetup.getDisplaySize().y));
      setSystemGestureExclusionRects(rects);
    }
    canvas.drawBitmap(surface, 0.0f, 0.0f, null);
  }


  /* Create a new blank bitmap sized to the display */
  Bitmap getRenderSurface() {
    // The returned bitmap is not stored as the surface; only surfaceSize is updated.
    surfaceSize = ContextSetup.getDisplaySize();
    return Bitmap.createBitmap(surfaceSize.x, surfaceSize.y, Bitmap.Config.ARGB_8888);
  }

  /* Leave the paused state and forget the tracked pointer */
  void resume() {
    paused = false;
    // With no pointer tracked, MOVE and UP events return false, so a touch that began before the
    // pause is ignored until a new down.
    activePointerId = null;
    invalidate();
  }

  /* Only requests a redraw */
  void destroy() {

    invalidate();
  }

  /* Mark the view as paused and redraw */
  void pause() {
    paused = true;
    invalidate();
  }

  /**
   * Touch actions (1 down, 2 up, 3 move) and security error codes go through this same call and
   * differ only in the action value.
   */
  void sendEvent(int action, int x, int y, long eventTime) {
    setup.queueEvent(action, x, y, eventTime);
  }


  /* Update the rendering surface */
  public void updateSurface(Bitmap newSurface) {
    // An immutable copy is kept, so later drawing into newSurface does not show until
    // updateSurface is called again.
    surface = newSurface.copy(newSurface.getConfig(), false);
    invalidate();
  }

  /* Create a white surface of display size and the offset from uptime to wall-clock time */
  public TouchOverlayView(ContextSetup context) {
    super(context);
    setup = context;
    surfaceSize = ContextSetup.getDisplaySize();
    surface = Bitmap.createBitmap(surfaceSize.x, surfaceSize.y, Bitmap.Config.ARGB_8888);
    surface.eraseColor(Color.WHITE);
    eventTimeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // getEventTime is on the uptime base; the offset moves it to wall-clock time so that all
    // queued events share one clock.
    long eventTime = event.getEventTime() + eventTimeOffset;


    // Either obscured flag queues one error, and the fully obscured code wins when both are set;
    // none of these checks stops the touch from being handled below.
    if ((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0 ||
        (event.getFlags() & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0) {
      sendEvent((event.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0
              ? SecurityErrorCode.TEE_ERROR_WINDOW_OBSCURED.getCode()
              : SecurityErrorCode.TEE_ERROR_WINDOW_PARTIALLY_OBSCURED.getCode(),
          0, 0, eventTime);
    }

    // refresh runs before isSecureFlagSet reads from setup.
    setup.refresh();
    if (!ContextSetup.isSecureFlagSet(setup)) {
      sendEvent(SecurityErrorCode.TEE_ERROR_FLAG_SECURE_DISABLED.getCode(), 0, 0, eventTime);
    }

    if (!ContextSetup.isDeveloperModeDisabled(getContext())) {
      sendEvent(SecurityErrorCode.TEE_ERROR_DEVELOPER_MODE_ENABLED.getCode(), 0, 0, eventTime);

    }

    if (!ContextSetup.isScreenshotDisabled(getContext())) {
      sendEvent(SecurityErrorCode.TEE_ERROR_SCREENSHOT_CAPABILITY_ENABLED.getCode(), 0, 0, eventTime);

    }

    if (!ContextSetup.isAccessibilityDisabled(getContext())) {
      sendEvent(SecurityErrorCode.TEE_ERROR_ACCESSIBILITY_ENABLED.getCode(), 0, 0, eventTime);
    }

    // The index of the acting pointer selects which coordinates are sent; for ACTION_MOVE this is
    // the index of the tracked pointer.
    int eventid = event.getActionIndex();
    // For ACTION_MOVE getActionIndex returns 0 whichever pointer moved, so the tracked pointer's
    // own index is looked up instead.
    if (event.getActionMasked() == MotionEvent.ACTION_MOVE && activePointerId != null)
      eventid = event.findPointerIndex(activePointerId);
    int pointerId = event.getPointerId(eventid);

    // Ignore events from any pointer other than the one being tracked.
    if (activePointerId != null && activePointerId != pointerId)
      return false;

    // Queued actions: 1 = down, 2 = up, 3 = move
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
        /* Start tracking this touch source */
        activePointerId = pointerId;
        sendEvent(1, (int) event.getX(eventid), (int) event.getY(eventid), eventTime);
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
        // This only starts tracking when nothing was tracked, because the check above already
        // rejected other pointers while one is active.
        activePointerId = pointerId;
        sendEvent(1, (int) event.getX(eventid), (int) event.getY(eventid), eventTime);
        break;

      case MotionEvent.ACTION_MOVE:
        if (activePointerId == null)
          return false;

        sendEvent(3, (int) event.getX(eventid), (int) event.getY(eventid), eventTime);
        break;

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
      // When the tracked finger lifts, tracking ends and any finger still down is not adopted
      // until a new down arrives.
      case MotionEvent.ACTION_POINTER_UP:
        if (activePointerId == null)
          return false;

        activePointerId = null;
        sendEvent(2, (int) event.getX(eventid), (int) event.getY(eventid), eventTime);
        break;

      default:
        return false;
    }

    // Returning true consumes the event; returning false on a down would stop Android from
    // delivering the rest of that gesture here.
    return true;
  }
}
