/*
 * Renders one page of an opened MuPDFCore document into a bitmap, sharpens it with a 3x3 filter
 * and returns it as a Base64 JPEG string. setPage drives this: it stores half the page size in
 * pdfSize, sizes the target from the page size, draws into mEntireBm, then hands that bitmap to
 * sharpenImageAmeliorate and bitmapToBase64. mEntireBm is created on the first setPage call only
 * and reused afterwards, so later pages are drawn into a bitmap sized for the first one.
 * scaledSize reads the pdfSize and mSize left by setPage.
 */
package com.artifex.mupdfdemo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressLint("NewApi")
public class PdfToPhoto {

    @SuppressWarnings("unused")
    private static final String TAG = "PageView";
    protected Point mSize;
    protected float mSourceScale;

    private MuPDFCore core;
    private PointF pdfSize;
    private static int pdfNum = 0;
    private Paint mBitmapPaint;
    private Point mPatchViewSize;
    private Rect mPatchArea;
    private TextWord[][] mText;
    private RectF mSelectBox;
    private RectF[] mSearchBoxes;
    private Point mParentSize;
    private Bitmap mEntireBm;
    private Bitmap mPatchBm;

    public PdfToPhoto(MuPDFCore core) {
        this.core = core;
    }

    public void releaseBitmaps() {
        // recycle bitmaps before releasing them.
        recycleBitmap(mEntireBm);
        mEntireBm = null;
        recycleBitmap(mPatchBm);
        mPatchBm = null;
    }

    public String setPage(int page, PointF size, String title) {
        // pdfSize is read only by scaledSize.
        pdfSize = correctBugMuPdf(size);
        final Point viewSizeTrue = new Point((int) size.x, (int) size.y);
        // The bitmap size is the page size truncated to whole pixels, so the scale below is at
        // most 1; a 612x792 page gives scale 1 and a 612x792 bitmap.
        setParentSize(viewSizeTrue);

        if (mEntireBm == null) {
            try {
                mEntireBm = Bitmap.createBitmap(mParentSize.x, mParentSize.y,
                        Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        // Calculate the size for the whole page (source may overflow this)
        mSourceScale = Math.min(mParentSize.x / size.x, mParentSize.y / size.y);
        mSize = new Point((int) (size.x * mSourceScale),
                (int) (size.y * mSourceScale));
        final Bitmap bm = mEntireBm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            bm.eraseColor(0);
        final MuPDFCore.Cookie pCookie = core.new Cookie();
        try {
            // The same width and height are passed twice with a 0,0 offset, so the whole page is
            // rendered in one pass; a drawing exception is ignored and the bitmap keeps what was
            // drawn.
            core.drawPage(bm, page, mSize.x, mSize.y, 0, 0, mSize.x, mSize.y,
                    pCookie);
        } catch (Exception e) {
        }

        Bitmap sharp = sharpenImageAmeliorate(bm);
        return bitmapToBase64(sharp);
    }

    private Bitmap sharpenImageAmeliorate(Bitmap bitmap) {
        long start = System.currentTimeMillis();
        // The weights sum to 1, so flat areas keep their brightness, e.g. gray 200 stays 200.
        int[] mat = {-1, -1, -1, -1, 9, -1, -1, -1, -1};
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(mWidth, mHeight,
                Bitmap.Config.RGB_565);

        int pixR = 0;
        int pixG = 0;
        int pixB = 0;
        int pixColor = 0;
        int newR = 0;
        int newG = 0;
        int newB = 0;
        int idx = 0;
        float alpha = 1.0F;
        int[] pixels = new int[mWidth * mHeight];
        bitmap.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        // The outer row and column on each side are skipped, so border pixels are copied unchanged
        // into the result.
        for (int i = 1, length = mHeight - 1; i < length; i++) {
            for (int k = 1, len = mWidth - 1; k < len; k++) {
                int a = i * mWidth;
                // pure white pixels are left untouched
                if (pixels[a + k] != -1) {
                    newR = 0;
                    newG = 0;
                    newB = 0;
                    idx = 0;
                    for (int m = -1; m <= 1; m++) {
                        for (int n = -1; n <= 1; n++) {
                            pixColor = pixels[(i + n) * mWidth + k + m];
                            pixR = Color.red(pixColor);
                            pixG = Color.green(pixColor);
                            pixB = Color.blue(pixColor);
                            newR += (int) (pixR * mat[idx] * alpha);
                            newG += (int) (pixG * mat[idx] * alpha);
                            newB += (int) (pixB * mat[idx] * alpha);
                            idx++;
                        }
                    }
                    newR = Math.min(255, Math.max(0, newR));
                    newG = Math.min(255, Math.max(0, newG));
                    newB = Math.min(255, Math.max(0, newB));
                    pixels[a + k] = Color.argb(255, newR, newG, newB);
                }
            }
        }
        // The output is RGB_565, so any alpha from the ARGB_8888 source is dropped.
        resultBitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        long stop = System.currentTimeMillis();
        return resultBitmap;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 JPEG; NO_WRAP below gives a single-line string, and a null bitmap
                // yields null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private PointF correctBugMuPdf(PointF oldViewSize) {
        float oldX = oldViewSize.x;
        float oldY = oldViewSize.y;
        return new PointF(oldX / 2, oldY / 2);
    }

    private float[] scaledSize(int x, int y) {
        float x1 = 0;
        float y1 = 0;
        if (pdfSize != null && mSize != null) {
            // Maps page coordinates to bitmap pixels, for example x 10 with pdfSize 306 and mSize
            // 612 gives 20; before setPage both results are 0.
            x1 = x * mSize.x / pdfSize.x;
            y1 = y * mSize.y / pdfSize.y;
        }
        return new float[]{x1, y1};
    }

    public void setParentSize(Point parentSize) {
        this.mParentSize = parentSize;
    }

    public boolean isBitmapRecycled(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < 17) {
            return bitmap.isRecycled();
        } else {
            // From API 17 an ARGB_8888 bitmap that has alpha but is not premultiplied is also
            // reported as recycled.
            return bitmap.isRecycled()
                    || (bitmap.getConfig() == Bitmap.Config.ARGB_8888
                    && !bitmap.isPremultiplied() && bitmap.hasAlpha());
        }
    }

    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null)
            bitmap.recycle();
    }
}
